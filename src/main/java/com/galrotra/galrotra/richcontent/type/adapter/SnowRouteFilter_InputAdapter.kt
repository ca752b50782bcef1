/*
 * Serializes a SnowRouteFilter input object to JSON, writing only the fields that are
 * Optional.Present, in the order checked below; parsing one throws. Scalar fields go through the
 * nullable string and boolean adapters. Each object-typed field is handed to its own input adapter
 * wrapped in obj(), which writes that nested object's braces. An Absent field adds nothing,
 * whereas Present(null) writes the key with a JSON null value.
 */
package com.galrotra.galrotra.richcontent.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.galrotra.galrotra.richcontent.type.SnowRouteFilter

public object SnowRouteFilter_InputAdapter : Adapter<SnowRouteFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SnowRouteFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnowRouteFilter
  ) {
    if (value.avalancheForecasts is Optional.Present) {
      writer.name("avalancheForecasts")
      AvalancheForecastFilter_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.avalancheForecasts)
    }
    if (value.purpose is Optional.Present) {
      writer.name("purpose")
      SnowRoutePurposeFilter_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.purpose)
    }
    if (value.activityTypes is Optional.Present) {
      writer.name("activityTypes")
      ActivityTypeFilter_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.activityTypes)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      // q is a bare nullable string, not a StringFilter object like name below.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      // name takes a StringFilter, so it carries eq, neq, in and prefix keys instead of a plain
      // string.
      StringFilter_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.name)
    }
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.sameAs)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.id)
    }
    if (value.`null` is Optional.Present) {
      // null is backquoted because it is a Kotlin keyword; the JSON key is still "null" and its
      // value is a nullable boolean.
      writer.name("null")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters,
          value.`null`)
    }
  }
}
