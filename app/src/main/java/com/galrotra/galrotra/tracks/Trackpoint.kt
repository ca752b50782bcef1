package com.galrotra.galrotra.tracks

import java.util.Date

/**
 * A recorded position of a track, with its altitude in meters and when it was taken.
 */
data class Trackpoint(
    val latitude: Double,
    val longitude: Double,
    val altitude: Long,
    val created: Date,
)
