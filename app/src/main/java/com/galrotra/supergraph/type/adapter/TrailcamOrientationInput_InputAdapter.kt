/*
 * Writes a TrailcamOrientationInput with two optional nullable integers, watchStart and watchEnd,
 * in that order. Reading this input type throws IllegalStateException.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailcamOrientationInput

object TrailcamOrientationInput_InputAdapter : Adapter<TrailcamOrientationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamOrientationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamOrientationInput) {
    // The two fields are written independently. With watchStart = Present(10) and watchEnd Absent,
    // only "watchStart": 10 is written. No range or ordering rule links the two values here.
    if (value.watchStart is Optional.Present) {
      writer.name("watchStart")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.watchStart)
    }
    if (value.watchEnd is Optional.Present) {
      writer.name("watchEnd")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.watchEnd)
    }
  }
}
