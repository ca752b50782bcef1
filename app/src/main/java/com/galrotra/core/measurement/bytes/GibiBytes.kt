package com.galrotra.core.measurement.bytes

/**
 * A size of data in gibibytes (1024³ bytes).
 */
data class GibiBytes(val value: Double) : BinarySize {
    override fun toBytes(): Bytes = Bytes((value * BYTES_PER_GIBIBYTE).toLong())

    companion object {
        const val BYTES_PER_GIBIBYTE = 1024.0 * 1024.0 * 1024.0
    }
}
