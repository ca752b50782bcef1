/*
 * Writes a BoundsInput as two corner points, southWest then northEast, each serialized as an
 * object by PointInput_InputAdapter. Both fields are written every time, with no Optional check,
 * because neither field is optional.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.BoundsInput

object BoundsInput_InputAdapter : Adapter<BoundsInput> {
  /**
   * Input types are only sent as variables, so decoding one is rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BoundsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BoundsInput) {
    writer.name("southWest")
    // obj() without nullable() means the corner value must be a non-null point.
    PointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.southWest)
    writer.name("northEast")
    PointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.northEast)
  }
}
