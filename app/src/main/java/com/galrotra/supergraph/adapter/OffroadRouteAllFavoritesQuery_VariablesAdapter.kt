/*
 * Writes the variables of OffroadRouteAllFavoritesQuery as JSON name and value pairs, one pair per
 * optional argument. first, after, sortBy and filter are each written only when they are
 * Optional.Present. An absent variable leaves no key at all, while Present(null) writes the key
 * with a JSON null. The sort and filter values pass through their input adapters wrapped in obj(),
 * so each one becomes a nested JSON object.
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
import com.galrotra.supergraph.OffroadRouteAllFavoritesQuery
import com.galrotra.supergraph.type.adapter.FavoriteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.FavoriteSort_InputAdapter

object OffroadRouteAllFavoritesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: OffroadRouteAllFavoritesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Example: first = Present(20) with after = Absent writes "first": 20 and no "after" key.
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.sortBy is Optional.Present) {
      writer.name("sortBy")
      FavoriteSort_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sortBy)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      FavoriteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
