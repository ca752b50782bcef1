/*
 * Writes routeId, the one required variable of ActivityDetailsConditionPreviewQuery.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery

object ActivityDetailsConditionPreviewQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ActivityDetailsConditionPreviewQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // routeId is always written, with no Optional check, because it is a plain String on the
    // query.
    writer.name("routeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.routeId)
  }
}
