package com.galrotra.common.units

/**
 * An area in square kilometres.
 */
data class KilometerSquare(val value: Float)
