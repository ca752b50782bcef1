/*
 * Stores a data size as a Long count of bytes; plus and minus first turn any BinarySize into
 * Bytes, so mixed units add and subtract in whole bytes.
 */
package com.galrotra.core.measurement.bytes

/**
 * A size of data as a whole number of bytes.
 */
data class Bytes(val value: Long) : BinarySize, Comparable<Bytes> {
    constructor(value: Int) : this(value.toLong())

    val inBytes: Long
        get() = value

    override fun toBytes(): Bytes = this

    /**
     * Dividing by the Double constant keeps the fraction: 1,572,864 bytes gives 1.5.
     */
    fun toMegaBytes(): MegaBytes = MegaBytes(inBytes / MegaBytes.BYTES_PER_MEGABYTE)

    operator fun plus(other: BinarySize): Bytes = Bytes(inBytes + other.toBytes().inBytes)

    operator fun minus(other: BinarySize): Bytes = Bytes(inBytes - other.toBytes().inBytes)

    override fun compareTo(other: Bytes): Int = inBytes.compareTo(other.inBytes)

    fun toGigaBytes(): GigaBytes = GigaBytes(inBytes / GigaBytes.BYTES_PER_GIGABYTE)

    companion object {
        val ZERO = Bytes(0)
    }
}
