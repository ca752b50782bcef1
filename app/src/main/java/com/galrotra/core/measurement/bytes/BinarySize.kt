package com.galrotra.core.measurement.bytes

/**
 * A size of data in some binary unit.
 */
interface BinarySize {
    fun toBytes(): Bytes
}
