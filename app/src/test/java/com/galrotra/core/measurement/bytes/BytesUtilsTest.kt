/*
 * Checks that Bytes values add up through sum and sumOfBytes, that an empty list sums to
 * Bytes.ZERO, and that orZero replaces only null with zero.
 */
package com.galrotra.core.measurement.bytes

import org.junit.Assert.assertEquals
import org.junit.Test

class BytesUtilsTest {

    @Test
    fun sizesAddUpInBytes() {
        assertEquals(Bytes(1536), listOf(Bytes(512), Bytes(1024)).sum())
        assertEquals(Bytes(30), listOf("a" to 10L, "b" to 20L).sumOfBytes { Bytes(it.second) })
        assertEquals(Bytes.ZERO, emptyList<Bytes>().sum())
        assertEquals(Bytes.ZERO, (null as Bytes?).orZero())
        assertEquals(Bytes(7), Bytes(7).orZero())
    }
}
