package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A box measured around [center]: [width] and [height] are in kilometres, and the upper-left and
 * lower-right corners are found by geodesic moves from the center, half the height north or south
 * and then half the width west or east.
 */
@Parcelize
data class ONXAdjustedEnvelope(
    val lowerLeft: ONXPoint,
    val upperRight: ONXPoint,
    val center: ONXPoint,
    val width: Double,
    val height: Double
) : ONXGeometry(), Parcelable {

    val upperLeft: ONXPoint
        get() = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(center, height / 2, 0.0),
            width / 2,
            270.0
        )

    val lowerRight: ONXPoint
        get() = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(center, height / 2, 180.0),
            width / 2,
            90.0
        )

    override fun intersects(other: ONXGeometry): Boolean = toPolygon().intersects(other)

    override fun toBoundingBox(): ONXBoundingBox =
        ONXBoundingBox.fromPoints(listOf(lowerLeft, upperLeft, upperRight, lowerRight))

    fun toPolygon(): ONXPolygon =
        ONXPolygon(listOf(lowerLeft, upperLeft, upperRight, lowerRight, lowerLeft))
}
