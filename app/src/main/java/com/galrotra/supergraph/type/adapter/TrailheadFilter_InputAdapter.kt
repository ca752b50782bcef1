/*
 * Writes a TrailheadFilter as GraphQL input-object fields, emitting each of its eleven properties
 * only when it is Optional.Present, in the order shown. Nested filter values are delegated to
 * other input adapters wrapped with obj() to produce their braces. Scalar values go through
 * Apollo's built-in string and boolean adapters, and lists are built by composing list() with
 * nullable(). A filter whose fields are all Absent writes no fields, leaving only the empty object
 * from the caller's obj() wrapper.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailheadFilter

object TrailheadFilter_InputAdapter : Adapter<TrailheadFilter> {
  /**
   * Always throws, because filters are only sent as arguments.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailheadFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailheadFilter) {
    // Every block below follows one rule: Absent omits the key, Present(null) writes an explicit
    // JSON null, and Present(value) delegates to that field's adapter.
    if (value.location is Optional.Present) {
      writer.name("location")
      LocationFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.location)
    }
    if (value.geometry is Optional.Present) {
      writer.name("geometry")
      GeometryFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.geometry)
    }
    if (value.locationError is Optional.Present) {
      writer.name("locationError")
      SpatialErrorFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.locationError)
    }
    if (value.q is Optional.Present) {
      writer.name("q")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.q)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.name)
    }
    // sameAs and identifiers share StringsFilter_InputAdapter, so both keys carry the same nested
    // shape.
    if (value.sameAs is Optional.Present) {
      writer.name("sameAs")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sameAs)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      StringsFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    // The list itself may be null, but its elements go through the non-null StringAdapter. For
    // example, Present(listOf("a", "b")) writes ["a","b"].
    if (value.typenames is Optional.Present) {
      writer.name("typenames")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.typenames)
    }
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    // The property is backticked because null is a Kotlin keyword. The JSON key is the plain
    // string "null".
    if (value.`null` is Optional.Present) {
      writer.name("null")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.`null`)
    }
    // Each element is written by Status_ResponseAdapter, so statuses are serialized exactly as
    // that adapter writes them.
    if (value.statuses is Optional.Present) {
      writer.name("statuses")
      Status_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.statuses)
    }
  }
}
