/*
 * Writes a TrailcamNoteInput as the body of a GraphQL input object, emitting content, createdAt
 * and updatedAt in that order and only for fields that are Optional.Present. Both timestamps go
 * through the shared timeAdapter custom scalar adapter, so their JSON form is whatever that
 * adapter produces.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.TrailcamNoteInput

object TrailcamNoteInput_InputAdapter : Adapter<TrailcamNoteInput> {
  /**
   * Throws on any call, because input objects are only ever written.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamNoteInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamNoteInput) {
    if (value.content is Optional.Present) {
      writer.name("content")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.content)
    }
    // For example, Present(null) writes "createdAt": null, whereas Absent leaves the key out so
    // the server receives no value at all.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
    if (value.updatedAt is Optional.Present) {
      writer.name("updatedAt")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }
}
