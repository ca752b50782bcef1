/*
 * Round-trips LocalDateTime through Date and epoch milliseconds, and checks that a value outside
 * the millisecond range gives null or, in the required form, a NullPointerException.
 */
package com.galrotra.common.utils

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocalDateUtilsTest {

    @Test
    fun dateAndLocalDateTimeConvertBothWays() {
        val dateTime = LocalDateTime.of(2024, 6, 1, 12, 30, 15)
        val date = dateTime.toDateRequired()
        assertEquals(dateTime.toEpochMilli(), date.time)
        assertEquals(dateTime, date.toLocalDateTime())
        assertEquals(dateTime, getLocalDateTimeFromEpochMilli(date.time))
    }

    @Test
    fun outOfRangeValuesGiveNullAndTheRequiredFormThrows() {
        assertNull(LocalDateTime.MAX.toEpochMilli())
        assertNull(LocalDateTime.MAX.toDate())
        // Where toDate gives null, toDateRequired throws a NullPointerException.
        try {
            LocalDateTime.MAX.toDateRequired()
            throw AssertionError("expected a NullPointerException")
        } catch (expected: NullPointerException) {
        }
    }
}
