/*
 * Writes a TrailcamSdCardInput with two optional fields: replacedAt, serialized through the
 * imported timeAdapter, and capacity, written as a nullable integer. fromJson throws, so this
 * adapter serves only request writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.TrailcamSdCardInput

object TrailcamSdCardInput_InputAdapter : Adapter<TrailcamSdCardInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamSdCardInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamSdCardInput) {
    if (value.replacedAt is Optional.Present) {
      writer.name("replacedAt")
      // timeAdapter is wrapped in nullable() so that a Present(null) replacedAt writes a JSON null
      // instead of reaching timeAdapter.
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.replacedAt)
    }
    if (value.capacity is Optional.Present) {
      writer.name("capacity")
      // NullableIntAdapter already accepts null, so capacity needs no extra nullable() wrapper.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.capacity)
    }
  }
}
