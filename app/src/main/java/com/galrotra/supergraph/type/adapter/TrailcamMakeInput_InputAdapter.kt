/*
 * Writes a TrailcamMakeInput with two optional nullable strings, brand then model. fromJson
 * throws, because this type is only written into requests.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailcamMakeInput

object TrailcamMakeInput_InputAdapter : Adapter<TrailcamMakeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamMakeInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamMakeInput) {
    // Each field is checked separately, so brand and model can be sent, set to null or omitted
    // independently. Only Present values reach NullableStringAdapter through present().
    if (value.brand is Optional.Present) {
      writer.name("brand")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.brand)
    }
    if (value.model is Optional.Present) {
      writer.name("model")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
    }
  }
}
