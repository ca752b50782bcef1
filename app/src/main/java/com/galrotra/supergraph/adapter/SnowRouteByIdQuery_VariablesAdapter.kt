/*
 * Writes the variables of SnowRouteByIdQuery as JSON fields, each key followed by its value. The
 * three interval fields are always written. The filter, width, resizeMode and gravity fields are
 * written only when their Optional is Present, so an Absent value leaves the key out of the
 * request.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SnowRouteByIdQuery
import com.galrotra.supergraph.type.adapter.MediaCropGravity_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ResizeMode_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.TimeInterval_ResponseAdapter

object SnowRouteByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SnowRouteByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Present(null) still writes the key, with a JSON null, through nullable(). Only Absent skips
    // the key, which keeps "send null" and "send nothing" apart.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SnowRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    // There is no Optional check here. The interval field and the two after it are always sent, in
    // this order, after any filter.
    writer.name("interval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.interval)
    writer.name("snowDensityInterval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.snowDensityInterval)
    writer.name("airTemperatureInterval")
    TimeInterval_ResponseAdapter.toJson(writer, customScalarAdapters, value.airTemperatureInterval)
    if (value.width is Optional.Present) {
      writer.name("width")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.width)
    }
    if (value.resizeMode is Optional.Present) {
      writer.name("resizeMode")
      ResizeMode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.resizeMode)
    }
    if (value.gravity is Optional.Present) {
      writer.name("gravity")
      MediaCropGravity_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.gravity)
    }
  }
}
