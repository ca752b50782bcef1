/*
 * Writes a GeometryFilter's spatial constraints into the JSON object opened around it. Each of its
 * four fields is optional, and its key is written only when the value is Optional.Present.
 * Nearness constraints go through Near_InputAdapter and NearTile_InputAdapter. The two bounds
 * fields both go through Bounds_InputAdapter.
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
import com.galrotra.supergraph.type.GeometryFilter

object GeometryFilter_InputAdapter : Adapter<GeometryFilter> {
  /**
   * Input types are only sent as variables, so decoding one is rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeometryFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GeometryFilter) {
    if (value.near is Optional.Present) {
      writer.name("near")
      Near_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.near)
    }
    if (value.nearTile is Optional.Present) {
      writer.name("nearTile")
      NearTile_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.nearTile)
    }
    if (value.withinBounds is Optional.Present) {
      writer.name("withinBounds")
      Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinBounds)
    }
    if (value.intersectsBounds is Optional.Present) {
      writer.name("intersectsBounds")
      // Same adapter as withinBounds just above. Only the key name separates the two kinds of
      // bounds constraint.
      Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.intersectsBounds)
    }
  }
}
