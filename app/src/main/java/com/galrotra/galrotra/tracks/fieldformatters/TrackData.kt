package com.galrotra.galrotra.tracks.fieldformatters

import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.markups.line.unitFormat

/**
 * Distance is formatted at once, while gain, speed and time keep raw values until formatted.
 */
data class TrackData(
    val formattedDistance: String,
    val formattedGain: FormattedGain,
    val formattedSpeed: FormattedSpeed,
    val formattedTime: FormattedTime
) {
    /**
     * Creates a TrackData object from the given parameters
     * @param totalDistance Total distance of the track
     * @param totalTime Total time of the track in milliseconds
     * @param totalElevationGain Total elevation gain of the track in meters
     */
    constructor(totalDistance: Distance, totalTime: Long, totalElevationGain: Double) : this(
        totalDistance.getSmartDistanceString(2),
        FormattedGain(totalElevationGain, 2, totalDistance.unitFormat),
        FormattedSpeed(totalDistance, totalTime),
        FormattedTime(totalTime)
    )
}
