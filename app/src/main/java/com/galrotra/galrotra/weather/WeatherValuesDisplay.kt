package com.galrotra.galrotra.weather

import java.util.Locale
import kotlin.math.roundToInt

/** A wind speed in whole miles an hour without its unit, "12"; "--" when unknown. */
fun Float?.windSpeedWithoutMPHForDisplay(): String = this?.roundToInt()?.toString() ?: "--"

/** A precipitation amount in inches, `0.25"`; "--" when unknown. */
fun precipitationAmountForDisplay(amount: Float?): String =
    amount?.let { String.format(Locale.US, "%.2f\"", it) } ?: "--"

/** A chance of precipitation, "40%"; "--" when unknown. */
fun precipitationChanceForDisplay(chance: Int?): String = chance?.let { "$it%" } ?: "--"

@JvmName("chanceOrNullForDisplay")
fun Int?.precipitationChanceForDisplay(): String = precipitationChanceForDisplay(this)

@JvmName("amountOrNullForDisplay")
fun Float?.precipitationAmountForDisplay(): String = precipitationAmountForDisplay(this)

/** A barometric pressure in inches of mercury, "30.02"; "--" when unknown. */
fun Float?.pressureStatForDisplay(): String = this?.let { String.format(Locale.US, "%.2f", it) } ?: "--"

/** A day's precipitation in a few words: its chance and its amount (of snow, where it snows), "40%, 0.25\"". */
fun precipitationSummary(day: WeatherCondition.ForecastDay): String {
    val amount = if (day.precipitationIsSnow) day.precipitationSnowAmount else day.precipitationAmount
    return "${precipitationChanceForDisplay(day.precipitationChance)}, ${precipitationAmountForDisplay(amount)}"
}
