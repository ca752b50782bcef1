/*
 * Writes a WeatherLocationInput as GraphQL input-object fields, a coordinate point and a tile,
 * each only when it is Optional.Present. Both nested values are delegated to their own input
 * adapters wrapped in obj(), which write the nested braces.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.WeatherLocationInput

object WeatherLocationInput_InputAdapter : Adapter<WeatherLocationInput> {
  /**
   * Throws on every call, because this input is never decoded.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WeatherLocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: WeatherLocationInput) {
    // Nothing here makes the two fields exclusive: if both are Present, both keys are written, and
    // if neither is, the object stays empty.
    if (value.coordinate is Optional.Present) {
      writer.name("coordinate")
      PointInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.coordinate)
    }
    if (value.tileZXY is Optional.Present) {
      writer.name("tileZXY")
      TileZXYInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tileZXY)
    }
  }
}
