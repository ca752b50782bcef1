package com.galrotra.common.units

/**
 * A length in millimeters, as rain is measured.
 */
@JvmInline
value class Millimeter(val value: Double) {
    companion object {
        fun toInch(length: Millimeter): Double = length.value / 25.4
    }
}
