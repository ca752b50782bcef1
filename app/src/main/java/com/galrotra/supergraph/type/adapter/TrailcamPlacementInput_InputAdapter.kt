/*
 * Writes a TrailcamPlacementInput as GraphQL input-object fields, with id always first and the
 * remaining four fields only when they are Optional.Present. Nested location and orientation
 * values are delegated to their own input adapters wrapped in obj(), which supply the nested
 * braces, and placedAt uses the shared timeAdapter.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.TrailcamPlacementInput

object TrailcamPlacementInput_InputAdapter : Adapter<TrailcamPlacementInput> {
  /**
   * Throws because this type is never read from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamPlacementInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamPlacementInput) {
    // id is neither Optional nor nullable, so it is written unconditionally with the plain
    // StringAdapter, with no presence check or unwrapping.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    // Absent skips the key, while Present(null) writes "name": null through NullableStringAdapter.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }

    if (value.location is Optional.Present) {
      writer.name("location")
      PointInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.placedAt is Optional.Present) {
      writer.name("placedAt")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.placedAt)
    }
    if (value.orientation is Optional.Present) {
      writer.name("orientation")
      TrailcamOrientationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orientation)
    }
  }
}
