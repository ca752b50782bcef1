package com.galrotra.galrotra.weather

import kotlin.math.roundToInt

/** A temperature in whole degrees Fahrenheit, "51°"; "--" when unknown. */
fun temperatureInDegreesFForDisplay(temperature: Float?): String =
    temperature?.let { "${it.roundToInt()}°" } ?: "--"

@JvmName("temperatureOrNullInDegreesFForDisplay")
fun Float?.temperatureInDegreesFForDisplay(): String = temperatureInDegreesFForDisplay(this)
