/*
 * Checks RoomTypeConverters pairs for Instant, Date, UUID and Bytes by converting each value to
 * its column form and back. It pins down that Instants keep only millisecond precision, that UUIDs
 * are stored as their canonical text, and that Bytes are stored as a plain Long. It also checks
 * that an unparseable stored UUID makes the read throw.
 */
package com.galrotra.core.storage.db

import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date
import java.util.UUID
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class RoomTypeConvertersTest {

    private val converters = RoomTypeConverters()

    @Test
    fun valuesSurviveTheirColumnForm() {
        val instant = Instant.fromEpochMilliseconds(1_700_000_000_123)
        assertEquals(instant, converters.toInstant(converters.fromInstant(instant)))
        // Sub-millisecond precision is dropped
        val precise = Instant.fromEpochSeconds(1_700_000_000, 123_456_789)
        // 123,456,789 nanoseconds comes back as 123 milliseconds; the rest is truncated, not
        // rounded.
        assertEquals(Instant.fromEpochMilliseconds(1_700_000_000_123), converters.toInstant(converters.fromInstant(precise)))

        val date = Date(1_700_000_000_123)
        assertEquals(date, converters.toDate(converters.fromDate(date)))
        val uuid = UUID.fromString("123e4567-e89b-12d3-a456-426614174000")
        assertEquals("123e4567-e89b-12d3-a456-426614174000", converters.fromUuid(uuid))
        assertEquals(uuid, converters.toUuid(converters.fromUuid(uuid)))
        assertEquals(4096L, converters.fromBytes(Bytes(4096)))
        assertEquals(Bytes(4096), converters.toBytes(4096L))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aMalformedStoredUuidFailsTheRead() {
        // The failure comes from parsing the stored text.
        converters.toUuid("not-a-uuid")
    }
}
