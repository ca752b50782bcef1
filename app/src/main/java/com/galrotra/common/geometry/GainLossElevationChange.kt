package com.galrotra.common.geometry

import com.galrotra.common.elevation.ElevationChange

/**
 * Gain/loss elevation changes as elevation change objects.
 */
data class GainLossElevationChange(
    val gain: ElevationChange,
    val loss: ElevationChange,
)
