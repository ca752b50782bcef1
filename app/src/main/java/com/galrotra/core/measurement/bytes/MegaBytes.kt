package com.galrotra.core.measurement.bytes

import java.util.Locale

/**
 * A size of data in megabytes of 1024 × 1024 bytes.
 */
data class MegaBytes(val value: Double) : BinarySize {

    override fun toBytes(): Bytes = Bytes((value * BYTES_PER_MEGABYTE).toLong())

    fun toInt(): Int = value.toInt()

    /**
     * The amount with the given number of decimals, e.g. 1.5 with 3 gives "1.500".
     */
    fun toString(digits: Int): String = String.format(Locale.ROOT, "%.${digits}f", value)

    /**
     * The amount as the analytics events send it, with two decimals.
     */
    fun getAnalyticsValue(): String = toString(ANALYTICS_DIGITS)

    override fun toString(): String = value.toString()

    companion object {
        const val BYTES_PER_MEGABYTE = 1024.0 * 1024.0
        private const val ANALYTICS_DIGITS = 2
    }
}
