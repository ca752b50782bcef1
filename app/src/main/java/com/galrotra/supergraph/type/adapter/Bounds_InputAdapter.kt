/*
 * Writes a Bounds input as its southWest and northEast corners, each passed through
 * PointInput_InputAdapter as a nested object. Both are written every time. This adapter is also
 * used for Filter.withinBounds and for GeometryFilter's two bounds fields.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.Bounds

object Bounds_InputAdapter : Adapter<Bounds> {
  /**
   * Reading an input type from a response is rejected with IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Bounds = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: Bounds) {
    writer.name("southWest")
    PointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.southWest)
    writer.name("northEast")
    PointInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.northEast)
  }
}
