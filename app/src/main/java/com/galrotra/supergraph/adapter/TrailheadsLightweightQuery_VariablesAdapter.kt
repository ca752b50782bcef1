/*
 * Writes the variables of the lightweight trailheads query as JSON fields. A field is emitted only
 * when its Optional is Present, so Absent leaves the key out entirely while Present(null) writes
 * an explicit null. Fields go out in the fixed order filter, limit, cursor.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.type.adapter.TrailheadFilter_InputAdapter

public object TrailheadsLightweightQuery_VariablesAdapter {
  /**
   * Names are written at once with no beginObject, so the caller must already have opened the
   * enclosing JSON object.
   */
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: TrailheadsLightweightQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() unwraps the Optional.Present, and the nullable object adapter then writes either
      // the filter's fields or null.
      TrailheadFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.filter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // With limit = Optional.Present(null), this writes "limit": null. With Optional.Absent, the
      // branch is skipped and no limit key appears.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.cursor)
    }
  }
}
