/*
 * Writes the query's one variable, the route filter, as the "filter" entry of the variables JSON
 * object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

object SkiTourRouteDetailsQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: SkiTourRouteDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    // obj() makes the input adapter write the filter as a nested JSON object under the name just
    // written.
    SnowRouteFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
