package com.galrotra.markups.data.entity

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
)
