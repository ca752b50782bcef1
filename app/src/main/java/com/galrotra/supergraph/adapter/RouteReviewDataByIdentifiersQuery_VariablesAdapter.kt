/*
 * Writes the single variable of RouteReviewDataByIdentifiersQuery, identifiers, as a JSON array of
 * strings into an object the caller has already opened. The key is written on every call; an empty
 * list comes out as [].
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery

object RouteReviewDataByIdentifiersQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteReviewDataByIdentifiersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("identifiers")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.identifiers)
  }
}
