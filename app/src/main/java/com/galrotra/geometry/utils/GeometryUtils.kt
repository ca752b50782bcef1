package com.galrotra.geometry.utils

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPolygon

fun Double.toRadians(): Double = Math.toRadians(this)

fun Double.toDegrees(): Double = Math.toDegrees(this)

@JvmName("degreesToRadians")
fun toRadians(degrees: Double): Double = degrees.toRadians()

/**
 * The envelope of the polygon's points; an empty polygon throws.
 */
fun getBoundingBox(polygon: ONXPolygon): ONXEnvelope = polygon.toBoundingBox().toEnvelope()

/** The location's latitude and longitude as a point. */
fun android.location.Location.toONXPoint(): com.galrotra.geometry.ONXPoint = com.galrotra.geometry.ONXPoint(latitude, longitude)
