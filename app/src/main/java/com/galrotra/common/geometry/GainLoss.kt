/*
 * Pairs whole-number elevation gain and loss totals in one value.
 */
package com.galrotra.common.geometry

data class GainLoss(
    val gain: Long,
    val loss: Long
)
