/*
 * Writes the SnowZoneByIdQuery variables as fields of a JSON object for a request, and reading
 * them back always throws. snowZoneId and the three TimeInterval variables are always written.
 * limit, width, resizeMode and gravity are written only when they are Optional.Present, so an
 * Absent value leaves its key out entirely.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowZoneByIdQuery

object SnowZoneByIdQuery_VariablesAdapter : Adapter<SnowZoneByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowZoneByIdQuery {
        // Every call fails with IllegalStateException from error().
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowZoneByIdQuery) {
        writer.name("snowZoneId")
        StringAdapter.toJson(writer, customScalarAdapters, value.snowZoneId)
        // Example: Optional.Absent writes nothing, Optional.Present(null) writes "limit": null,
        // and Optional.Present(10) writes "limit": 10.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
        writer.name("interval")
        com.galrotra.supergraph.type.adapter.TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.interval)
        if (value.width is Optional.Present) {
            writer.name("width")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.width)
        }
        if (value.resizeMode is Optional.Present) {
            writer.name("resizeMode")
            // present() unwraps the Optional, and nullable() writes JSON null for a null value or
            // passes the value to ResizeMode_ResponseAdapter.
            com.galrotra.supergraph.type.adapter.ResizeMode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.resizeMode)
        }
        if (value.gravity is Optional.Present) {
            writer.name("gravity")
            com.galrotra.supergraph.type.adapter.MediaCropGravity_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.gravity)
        }
        // Key order in the output follows these write calls, with optional keys slotted in only
        // where present.
        writer.name("snowDensityInterval")
        com.galrotra.supergraph.type.adapter.TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.snowDensityInterval)
        writer.name("airTemperatureInterval")
        com.galrotra.supergraph.type.adapter.TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.airTemperatureInterval)
    }
}
