/*
 * Writes the add-favorite mutation's two variables: entityId as a string, then entityType through
 * the FavoritableTypes adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.AddFavoriteMutation
import com.galrotra.supergraph.type.adapter.FavoritableTypes_ResponseAdapter

object AddFavoriteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: AddFavoriteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Both fields are written unconditionally, with no Optional check, so each call emits exactly
    // these two names.
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
    writer.name("entityType")
    FavoritableTypes_ResponseAdapter.toJson(writer, customScalarAdapters, value.entityType)
  }
}
