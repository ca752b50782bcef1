package com.galrotra.common.elevation.data

import com.galrotra.common.data.markups.Distance

/**
 * The elevation shown while the user scrubs along a profile: the elevation in meters at the
 * scrubbed point, its distance along the profile, and whether it is the lowest or highest point.
 */
data class ElevationScrubbingData(
    val elevation: Double,
    val distance: Distance,
    val isLowPoint: Boolean,
    val isHighPoint: Boolean,
)
