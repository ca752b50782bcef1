package com.galrotra.common.units

/**
 * A length in centimeters, as snow is measured.
 */
@JvmInline
value class Centimeter(val value: Double) {
    companion object {
        fun toInch(length: Centimeter): Double = length.value / 2.54
    }
}
