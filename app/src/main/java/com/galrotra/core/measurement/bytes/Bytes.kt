package com.galrotra.core.measurement.bytes

/**
 * A size of data as a whole number of bytes.
 */
data class Bytes(val value: Long) : BinarySize {
    val inBytes: Long
        get() = value

    override fun toBytes(): Bytes = this

    fun toMegaBytes(): MegaBytes = MegaBytes(inBytes / MegaBytes.BYTES_PER_MEGABYTE)

    fun toGigaBytes(): GigaBytes = GigaBytes(inBytes / GigaBytes.BYTES_PER_GIGABYTE)

    companion object {
        val ZERO = Bytes(0)
    }
}
