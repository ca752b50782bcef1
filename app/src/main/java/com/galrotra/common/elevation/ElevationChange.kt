package com.galrotra.common.elevation

import com.galrotra.common.units.DistanceUnit

/**
 * An elevation change of [value] whole [unit]s.
 */
data class ElevationChange(
    val value: Int,
    val unit: DistanceUnit,
)
