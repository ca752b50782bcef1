/*
 * Models a latitude/longitude box that can be built from four bounds, two corner points, a point
 * list or an envelope. Every one of these routes passes through the init checks, so each instance
 * keeps min no greater than max on both axes. Corners, center, envelope and polygon are derived on
 * demand from the four bounds. Intersection dispatches on the sealed geometry type, either
 * comparing bounds directly or handing off to polygon or point logic.
 */
package com.galrotra.geometry

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
@kotlinx.parcelize.Parcelize
class ONXBoundingBox(
    val minLat: Double,
    val minLon: Double,
    val maxLat: Double,
    val maxLon: Double
) : ONXGeometry(), Parcelable {
    /**
     * These checks run for both constructors and the factories, so swapped corners throw
     * IllegalArgumentException; NaN bounds also fail because any comparison with NaN is false.
     */
    init {
        require(minLat <= maxLat) { "minLat must be <= maxLat" }
        require(minLon <= maxLon) { "minLon must be <= maxLon" }
    }

    val top: Double = maxLat

    val bottom: Double = minLat

    val left: Double = minLon

    val right: Double = maxLon

    constructor(
        lowerLeft: ONXPoint,
        upperRight: ONXPoint
    ) : this(
        minLat = lowerLeft.latitude,
        minLon = lowerLeft.longitude,
        maxLat = upperRight.latitude,
        maxLon = upperRight.longitude
    )

    val lowerLeft: ONXPoint get() = ONXPoint(minLat, minLon)

    val upperRight: ONXPoint get() = ONXPoint(maxLat, maxLon)

    val upperLeft: ONXPoint get() = ONXPoint(maxLat, minLon)

    val lowerRight: ONXPoint get() = ONXPoint(minLat, maxLon)

    /**
     * Plain midpoint of each range, so latitudes 10 and 20 give 15.
     */
    val center: ONXPoint get() = ONXPoint(
        latitude = (minLat + maxLat) / 2,
        longitude = (minLon + maxLon) / 2
    )

    /**
     * The ranges are inclusive, so a point on the border counts as inside.
     */
    fun contains(point: ONXPoint): Boolean {
        return point.latitude in minLat..maxLat &&
            point.longitude in minLon..maxLon
    }

    /**
     * Boxes overlap unless one lies wholly past the other on some axis; shared edges count, so
     * maxLon 10 and other.minLon 10 intersect.
     */
    fun intersects(other: ONXBoundingBox): Boolean {
        return !(other.minLon > maxLon ||
            other.maxLon < minLon ||
            other.minLat > maxLat ||
            other.maxLat < minLat)
    }

    /**
     * The when covers the sealed subclasses with no else branch, so a new geometry type needs a
     * branch here; boxes and envelopes compare bounds, while lines go through this box's polygon.
     */
    override fun intersects(other: ONXGeometry): Boolean {
        return when (other) {
            is ONXBoundingBox -> intersects(other)
            is ONXEnvelope -> intersects(fromEnvelope(other))
            is ONXPoint -> contains(other)
            is ONXPolygon -> other.toBoundingBox().intersects(this)
            is ONXLineString -> toPolygon().intersects(other)
            is ONXMultiLineString -> other.lines.any { toPolygon().intersects(it) }
            is ONXMultiPolygon -> other.polygons.any { it.toBoundingBox().intersects(this) }
            is ONXAdjustedEnvelope -> intersects(other.toBoundingBox())
        }
    }

    fun toEnvelope(): ONXEnvelope = ONXEnvelope(lowerLeft, upperRight)

    fun toPolygon(): ONXPolygon = ONXPolygon(
        listOf(lowerLeft, upperLeft, upperRight, lowerRight, lowerLeft)
    )

    override fun toBoundingBox(): ONXBoundingBox = this

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ONXBoundingBox) return false

        // compareTo treats 0.0 and -0.0 as different, which matches Double.hashCode below, so
        // equal boxes hash alike.
        if (minLat.compareTo(other.minLat) != 0) return false
        if (minLon.compareTo(other.minLon) != 0) return false
        if (maxLat.compareTo(other.maxLat) != 0) return false
        if (maxLon.compareTo(other.maxLon) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minLat.hashCode()
        result = 31 * result + minLon.hashCode()
        result = 31 * result + maxLat.hashCode()
        result = 31 * result + maxLon.hashCode()
        return result
    }

    override fun toString(): String =
        "ONXBoundingBox(minLat=$minLat, minLon=$minLon, maxLat=$maxLat, maxLon=$maxLon)"

    companion object {
        /**
         * Takes the extremes on each axis, so points (1,5) and (3,2) give latitudes 1..3 and
         * longitudes 2..5; the non-empty check keeps minOrNull from returning null.
         */
        fun fromPoints(points: List<ONXPoint>): ONXBoundingBox {
            require(points.isNotEmpty()) { "Cannot create bounding box from empty list" }

            val lats = points.map { it.latitude }
            val lons = points.map { it.longitude }

            return ONXBoundingBox(
                minLat = lats.minOrNull()!!,
                minLon = lons.minOrNull()!!,
                maxLat = lats.maxOrNull()!!,
                maxLon = lons.maxOrNull()!!
            )
        }

        @Deprecated("Use constructor directly")
        fun fromEnvelope(env: ONXEnvelope): ONXBoundingBox = ONXBoundingBox(
            minLat = env.lowerLeft.latitude,
            minLon = env.lowerLeft.longitude,
            maxLat = env.upperRight.latitude,
            maxLon = env.upperRight.longitude
        )
    }
}
