/*
 * Writes a TrailcamPresentationInput whose one optional field, color, is serialized through the
 * imported rgbaAdapter. The input type cannot be read back, because fromJson throws.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.rgbaAdapter
import com.galrotra.supergraph.type.TrailcamPresentationInput

object TrailcamPresentationInput_InputAdapter : Adapter<TrailcamPresentationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamPresentationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamPresentationInput) {
    if (value.color is Optional.Present) {
      writer.name("color")
      // nullable() lets Present(null) write a JSON null without passing null to rgbaAdapter.
      // present() unwraps the Optional checked above.
      rgbaAdapter.nullable().present().toJson(writer, customScalarAdapters, value.color)
    }
  }
}
