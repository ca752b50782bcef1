package com.galrotra.core.measurement.bytes

/**
 * A size of data in gigabytes of 1024 megabytes.
 */
data class GigaBytes(val value: Double) : BinarySize {

    override fun toBytes(): Bytes = Bytes((value * BYTES_PER_GIGABYTE).toLong())

    fun toInt(): Int = value.toInt()

    companion object {
        const val BYTES_PER_GIGABYTE = 1024.0 * MegaBytes.BYTES_PER_MEGABYTE
    }
}
