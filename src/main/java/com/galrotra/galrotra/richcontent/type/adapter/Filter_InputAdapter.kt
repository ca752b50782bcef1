/*
 * Writes a Filter input object into JSON field by field and refuses to parse one. A field that is
 * Optional.Absent is skipped, so only the filters the caller set reach the output, in the fixed
 * order of the checks below. Each nested object is delegated to its own input adapter wrapped in
 * obj(), which writes that object's braces. This toJson writes no braces of its own; its caller
 * opens and closes the object around it.
 */
package com.galrotra.galrotra.richcontent.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.galrotra.galrotra.richcontent.type.Filter

public object Filter_InputAdapter : Adapter<Filter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Filter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Filter
  ) {
    if (value.attribute is Optional.Present) {
      writer.name("attribute")
      // attribute reuses AttributeWhere_InputAdapter, so a whole recursive and/or condition tree
      // can be attached here.
      AttributeWhere_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.attribute)
    }
    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // The two list() calls make attributes a list of lists whose inner elements must not be
      // null, and only the outer list may be null; e.g. Present(listOf(listOf(x, y), listOf(z)))
      // writes [[{..},{..}],[{..}]].
      AttributeFilter_InputAdapter.obj().list().list().nullable().optional().toJson(writer,
          customScalarAdapters, value.attributes)
    }
    if (value.categoryIn is Optional.Present) {
      writer.name("categoryIn")
      // Unlike nameContains, entries here are non-null Strings, though the list as a whole may be
      // null.
      StringAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.categoryIn)
    }
    if (value.categoryNotIn is Optional.Present) {
      writer.name("categoryNotIn")
      StringAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.categoryNotIn)
    }
    if (value.nameContains is Optional.Present) {
      writer.name("nameContains")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.nameContains)
    }
    if (value.pointOnSurface is Optional.Present) {
      writer.name("pointOnSurface")
      PointInput_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.pointOnSurface)
    }
    if (value.withinBounds is Optional.Present) {
      writer.name("withinBounds")
      Bounds_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.withinBounds)
    }
    if (value.withinRadius is Optional.Present) {
      writer.name("withinRadius")
      RadiusInput_InputAdapter.obj().nullable().optional().toJson(writer,
          customScalarAdapters, value.withinRadius)
    }
  }
}
