package com.galrotra.markups.data.entity

import com.galrotra.geometry.ONXPoint
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * One recorded point of a track: where it was, its altitude in meters and when it was [created].
 */
@Serializable
data class TrackpointDto(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long?,
    val created: Instant,
) {
    /** Where the point was, with its altitude. */
    val point: ONXPoint get() = ONXPoint(latitude, longitude, altitude)
}
