package com.galrotra.common.units

/**
 * A temperature in degrees Celsius.
 */
@JvmInline
value class DegreesCelsius(val value: Double) {
    fun toFahrenheit(): Double = value * 9.0 / 5.0 + 32.0
}
