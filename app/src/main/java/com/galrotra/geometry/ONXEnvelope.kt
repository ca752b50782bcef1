package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A box given by its lower-left and upper-right corners.
 */
@Parcelize
data class ONXEnvelope(
    val lowerLeft: ONXPoint,
    val upperRight: ONXPoint
) : ONXGeometry(), Parcelable {

    val upperLeft: ONXPoint
        get() = ONXPoint(upperRight.latitude, lowerLeft.longitude)

    val lowerRight: ONXPoint
        get() = ONXPoint(lowerLeft.latitude, upperRight.longitude)

    /** The box's sides: its south and north latitudes, its west and east longitudes. */
    val bottom: Double get() = lowerLeft.latitude
    val top: Double get() = upperRight.latitude
    val left: Double get() = lowerLeft.longitude
    val right: Double get() = upperRight.longitude

    override fun intersects(other: ONXGeometry): Boolean = toBoundingBox().intersects(other)

    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox(lowerLeft, upperRight)

    fun toPolygon(): ONXPolygon = toBoundingBox().toPolygon()
}
