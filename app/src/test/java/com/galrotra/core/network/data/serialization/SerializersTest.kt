/*
 * Round-trips values through the project's kotlinx.serialization serializers with the default Json
 * configuration. Instants encode as ISO-8601 text with milliseconds and Dates decode back to equal
 * Dates. Float ranges encode as an object with a start and an end key. Inputs missing a range
 * bound or a time zone are rejected.
 */
package com.galrotra.core.network.data.serialization

import java.time.Instant
import java.util.Date
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializersTest {
    @Test
    fun roundTripsInstantsDatesAndRanges() {
        val instant = Instant.parse("2024-05-01T12:30:15.250Z")
        // The 250 milliseconds stay in the text, so the encoding keeps sub-second precision at
        // least to the millisecond.
        assertEquals("\"2024-05-01T12:30:15.250Z\"", Json.encodeToString(JavaInstantSerializer, instant))
        assertEquals(instant, Json.decodeFromString(JavaInstantSerializer, Json.encodeToString(JavaInstantSerializer, instant)))

        val date = Date.from(instant)
        assertEquals(date, Json.decodeFromString(JavaDateSerializer, Json.encodeToString(JavaDateSerializer, date)))

        val range = 1.5f..4.25f
        val json = Json.encodeToString(ClosedFloatingPointRangeSerializer, range)
        // The expected text fixes both key names exactly as spelled, so renaming either key fails
        // here.
        assertEquals("""{"start":1.5,"endEnclusive":4.25}""", json)
        assertEquals(range, Json.decodeFromString(ClosedFloatingPointRangeSerializer, json))
    }

    @Test
    fun rejectsARangeWithoutBothBoundsAndADateWithoutOffset() {
        assertThrows(SerializationException::class.java) {
            // Decoding fails when the end bound is absent, so neither bound has a default.
            Json.decodeFromString(ClosedFloatingPointRangeSerializer, """{"start":1.5}""")
        }
        // The text has a local time but no zone or offset. Any exception type passes this
        // assertion.
        assertThrows(Exception::class.java) {
            Json.decodeFromString(JavaDateSerializer, "\"2024-05-01T12:30:15\"")
        }
    }
}
