package com.galrotra.geometry.utils

import android.location.Location
import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.toCoordString
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon

fun Double.toRadians(): Double = Math.toRadians(this)

fun Double.toDegrees(): Double = Math.toDegrees(this)

@JvmName("degreesToRadians")
fun toRadians(degrees: Double): Double = degrees.toRadians()

/**
 * The envelope of the polygon's points; an empty polygon throws.
 */
fun getBoundingBox(polygon: ONXPolygon): ONXEnvelope = polygon.toBoundingBox().toEnvelope()

/** The location's position, with its altitude in whole meters when it has one. */
fun Location.toONXPoint(): ONXPoint =
    ONXPoint(latitude, longitude, if (hasAltitude()) altitude.toLong() else null)

/** The point as "latitude, longitude" with five decimals, as the app shows coordinates. */
fun ONXPoint.toCoordString(): String = ONXGeometry.ONXPoint(latitude, longitude).toCoordString()

/**
 * A box [milesWide] wide around [point], [widthToHeightMultiplier] times as tall, measured on the
 * earth by the common geometry engine.
 */
fun getMeasuredEnvelopeAroundPoint(point: ONXPoint, milesWide: Double, widthToHeightMultiplier: Double): ONXEnvelope =
    GeometryEngineUtil.getMeasuredEnvelopeAroundPoint(
        ONXGeometry.ONXPoint(point.latitude, point.longitude), milesWide, widthToHeightMultiplier
    ).let { ONXEnvelope(ONXPoint(it.lowerLeft.latitude, it.lowerLeft.longitude), ONXPoint(it.upperRight.latitude, it.upperRight.longitude)) }

/** A box [milesWide] wide around this point, [widthToHeightMultiplier] times as tall. */
@JvmName("measuredEnvelopeAround")
fun ONXPoint.getMeasuredEnvelopeAroundPoint(milesWide: Double, widthToHeightMultiplier: Double): ONXEnvelope =
    getMeasuredEnvelopeAroundPoint(this, milesWide, widthToHeightMultiplier)

/** The envelope as a polygon of its four corners, from the lower left, counterclockwise. */
fun ONXEnvelope.toONXPolygon(): ONXPolygon = ONXPolygon(
    listOf(lowerLeft, ONXPoint(lowerLeft.latitude, upperRight.longitude), upperRight, ONXPoint(upperRight.latitude, lowerLeft.longitude)),
)
