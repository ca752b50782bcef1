package com.galrotra.geometry

import android.os.Parcelable
import com.galrotra.geometry.utils.toRadians
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.math.cos

@Parcelize
@Serializable
data class ONXPoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long? = null
) : ONXGeometry(), Parcelable {

    /**
     * Two points intersect when they have the same position; every other geometry answers for
     * itself whether it holds this point.
     */
    override fun intersects(other: ONXGeometry): Boolean = when (other) {
        is ONXPoint -> latitude == other.latitude && longitude == other.longitude
        else -> other.intersects(this)
    }

    override fun toBoundingBox(): ONXBoundingBox = ONXBoundingBox(this, this)

    /**
     * Geodesic distance in meters.
     */
    fun distanceTo(other: ONXPoint): Double =
        GeodesicMeasurementUtil.getDistanceBetweenInKM(this, other) * 1000

    /**
     * Distance in meters to the closest point of the segment from [start] to [end], found in a
     * local plane where longitude is scaled by the cosine of this point's latitude.
     */
    fun haversineDistanceToSegmentMeters(start: ONXPoint, end: ONXPoint): Double {
        val scale = cos(latitude.toRadians())
        val segmentX = (end.longitude - start.longitude) * scale
        val segmentY = end.latitude - start.latitude
        val lengthSquared = segmentX * segmentX + segmentY * segmentY
        val fraction = if (lengthSquared == 0.0) 0.0 else {
            val pointX = (longitude - start.longitude) * scale
            val pointY = latitude - start.latitude
            ((pointX * segmentX + pointY * segmentY) / lengthSquared).coerceIn(0.0, 1.0)
        }
        val closest = ONXPoint(
            start.latitude + fraction * (end.latitude - start.latitude),
            start.longitude + fraction * (end.longitude - start.longitude)
        )
        return distanceTo(closest)
    }
}
