/*
 * Maps the Time scalar to ZonedDateTime and back: reading parses the ISO string, and writing
 * formats the value with ISO_OFFSET_DATE_TIME.
 */
package com.galrotra.core.supergraph.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The Time scalar: an ISO-8601 date and time with its offset, as ZonedDateTime.
 */
val timeAdapter: Adapter<ZonedDateTime> = object : Adapter<ZonedDateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZonedDateTime =
        ZonedDateTime.parse(reader.nextString())

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZonedDateTime) {
        // The offset formatter writes no bracketed region id, so a value read with one is written
        // back with its offset only.
        writer.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }
}
