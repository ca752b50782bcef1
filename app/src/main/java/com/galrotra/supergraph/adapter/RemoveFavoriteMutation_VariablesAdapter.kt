/*
 * Writes the one variable of RemoveFavoriteMutation, entityId, as a JSON string field. The caller
 * must already have opened the enclosing object, because the name and value go straight into it
 * and nothing is closed here.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.RemoveFavoriteMutation


object RemoveFavoriteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: RemoveFavoriteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("entityId")
    StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
  }
}
