/*
 * Writes the variables of BikeRouteFavoriteCountQuery into a JSON object that the caller has
 * already begun, because serializeVariables never opens or closes one. Each variable is written
 * only when its Optional is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRouteFavoriteCountQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter

object BikeRouteFavoriteCountQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRouteFavoriteCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent first leaves the key out entirely, while Present(null) writes "first": null.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
