/*
 * Represents a polygon as an ordered list of boundary points and answers area, intersection,
 * bounding-box and equality queries on it. Area comes from a cyclic sum over consecutive point
 * triples scaled by the Earth's radius. Intersection picks a helper by the other geometry's type,
 * turning envelope and box types into polygons first. The legacy envelope is built on first
 * request and kept in a transient field, so serialization leaves it out, while equality and
 * hashing depend only on the point list.
 */
package com.galrotra.geometry

import android.os.Parcel
import android.os.Parcelable
import com.galrotra.geometry.utils.getBoundingBox
import com.galrotra.geometry.utils.isPointInPolygon
import com.galrotra.geometry.utils.lineIntersectsPolygon
import com.galrotra.geometry.utils.polygonsIntersectSmart
import com.galrotra.geometry.utils.toRadians
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.math.abs
import kotlin.math.sin

/**
 * A polygon in the ONX geometry domain model.
 *
 * @property points The list of ONXPoint objects making up the polygon's boundary.
 */
@Serializable
@Parcelize
class ONXPolygon(val points: List<ONXPoint>) : ONXGeometry(), Parcelable {
    // Lazily computed envelope; not part of the serialized form
    @Transient
   private var cachedEnvelope: ONXEnvelope? = null

    fun getAreaInSquareMeters(): Double {

        // Fewer than three points enclose no area.
        if (points.size <= 2) {
            return 0.0
        }

        var area = 0.0
        val mEarthRadius = 6378137

        // Each index i adds (lon[i+2] − lon[i]) · sin(lat[i+1]) with indices taken cyclically, so
        // three points give the triples (0,1,2), (1,2,0) and (2,0,1).
        for (index in points.indices) {
            var pointOneIndex = index
            var pointTwoIndex = index + 1
            var pointThreeIndex = index + 2

            // The last two iterations wrap around to the start of the list
            if (index == (points.size-2)) {
                pointOneIndex = points.size -2
                pointTwoIndex = points.size -1
                pointThreeIndex = 0
            } else if (index == (points.size-1)) {
                pointOneIndex = points.size -1
                pointTwoIndex = 0
                pointThreeIndex = 1
            }

            val p0 = points[pointOneIndex]
            val p1 = points[pointTwoIndex]
            val p2 = points[pointThreeIndex]

            // Longitudes are in radians, so the summed terms give twice the area on a unit sphere,
            // which the scaling below converts to square meters.
            area += ((toRadians(p2.longitude) - toRadians(p0.longitude)) * sin(toRadians(p1.latitude)))
        }

        area = area * mEarthRadius * mEarthRadius / 2

        // The sum's sign follows the winding direction, so abs gives the same area for clockwise
        // and counter-clockwise input.
        return abs(area)
    }

    override fun intersects(other: ONXGeometry): Boolean {
        // Envelope, adjusted envelope and bounding box arguments are converted to polygons and
        // handled by the polygon branch through a recursive call.
        return when (other) {
            is ONXPoint -> isPointInPolygon(other, this)
            is ONXLineString -> lineIntersectsPolygon(other, this)
            is ONXMultiLineString -> {
                if (other.lines.isEmpty()) false
                else other.lines.any { line -> lineIntersectsPolygon(line, this) }
            }

            is ONXAdjustedEnvelope -> intersects(other.toPolygon())
            is ONXEnvelope -> intersects(other.toPolygon())
            is ONXBoundingBox -> intersects(other.toPolygon())
            is ONXPolygon -> polygonsIntersectSmart(this, other)
            is ONXMultiPolygon -> {
                if (other.polygons.isEmpty()) false
                else other.polygons.any { polygon -> polygonsIntersectSmart(this, polygon) }
            }
        }
    }

    override fun toBoundingBox(): ONXBoundingBox {
        return ONXBoundingBox.fromPoints(points)
    }

    @Deprecated(
        "This function is deprecated to primarily support legacy ONXMapKit interop code and will be removed in favor of utilizing the domain-specific bounding box for spatial operations.",
        ReplaceWith("toBoundingBox()")
    )
    fun getEnvelope(): ONXEnvelope {
        // Filled on the first call; later calls return the stored envelope without recomputing it.
        if (cachedEnvelope == null) cachedEnvelope = getBoundingBox(this)
        return cachedEnvelope!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ONXPolygon) return false

        // List equality compares points in order, so the same ring started at another vertex or
        // traced in reverse is not equal.
        if (this.points != other.points) return false

        return true
    }

    override fun hashCode(): Int {
        return this.points.hashCode()
    }

    override fun toString(): String {
        return "ONXPolygon(points=$points)"
    }
}

/** The center of the polygon's bounding box; null for a polygon without points. */
val ONXPolygon.center: ONXPoint?
    get() = if (points.isEmpty()) null else toBoundingBox().center
