/*
 * Writes the variables of GetTrailCamerasQuery into the JSON of a request. limit and after are
 * each written only when Optional.Present, so with both absent the writer receives no keys at all,
 * and a present null is written as an explicit null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetTrailCamerasQuery

object GetTrailCamerasQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTrailCamerasQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
