/*
 * Writes a Filter input's optional fields into the JSON object opened around it, emitting a key
 * only for values that are Optional.Present. Nested parts are handed to their own input adapters:
 * a single attribute condition, lists of attribute filters, and the spatial constraints
 * pointOnSurface, withinBounds and withinRadius. Category and name constraints are written as
 * plain strings.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.Filter

object Filter_InputAdapter : Adapter<Filter> {
  /**
   * Input types are only sent as variables, so decoding one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Filter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: Filter) {
    if (value.attribute is Optional.Present) {
      writer.name("attribute")
      AttributeWhere_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.attribute)
    }
    if (value.attributes is Optional.Present) {
      writer.name("attributes")
      // A list of lists, read from the inside out: the objects are non-null, the inner lists are
      // non-null, and only the outer list may be null. For example, Present(listOf(listOf(f1, f2),
      // listOf(f3))) writes an array of two arrays, holding two objects and then one.
      AttributeFilter_InputAdapter.obj().list().list().nullable().present().toJson(writer, customScalarAdapters, value.attributes)
    }
    if (value.categoryIn is Optional.Present) {
      writer.name("categoryIn")
      // categoryIn and categoryNotIn are lists of non-null strings, and only the list itself may
      // be null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryIn)
    }
    if (value.categoryNotIn is Optional.Present) {
      writer.name("categoryNotIn")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.categoryNotIn)
    }
    if (value.nameContains is Optional.Present) {
      writer.name("nameContains")
      // NullableStringAdapter already accepts null, so only present() is added to unwrap the
      // Optional.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nameContains)
    }
    if (value.pointOnSurface is Optional.Present) {
      writer.name("pointOnSurface")
      PointInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.pointOnSurface)
    }
    if (value.withinBounds is Optional.Present) {
      writer.name("withinBounds")
      // withinBounds goes through Bounds_InputAdapter, not BoundsInput_InputAdapter, although both
      // write the same two corner keys.
      Bounds_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinBounds)
    }
    if (value.withinRadius is Optional.Present) {
      writer.name("withinRadius")
      RadiusInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.withinRadius)
    }
  }
}
