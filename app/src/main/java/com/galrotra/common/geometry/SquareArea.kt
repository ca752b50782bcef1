package com.galrotra.common.geometry

import com.galrotra.common.units.AreaUnit

/**
 * An area of [value] in [unit].
 */
data class SquareArea(
    val value: Double,
    val unit: AreaUnit,
)
