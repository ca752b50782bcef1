package com.galrotra.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds half up to [decimalPlaces], from the value's printed digits: 2.25 gives 2.3.
 */
fun round(value: Float, decimalPlaces: Int): Float =
    BigDecimal(value.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toFloat()

/**
 * Rounds half up to [decimalPlaces], from the value's printed digits: 2.25 gives 2.3.
 */
fun Double.round(decimalPlaces: Int): Double =
    BigDecimal(toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
