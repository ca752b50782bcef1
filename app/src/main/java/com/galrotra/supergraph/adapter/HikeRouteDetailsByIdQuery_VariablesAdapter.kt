/*
 * Writes the two optional query variables, filter and hikeNumberOfNearbyRoutesFilter, each under
 * its own key and each only when it is Optional.Present. An Absent one is omitted, and
 * Present(null) is written as JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.HikeRouteDetailsByIdQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object HikeRouteDetailsByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRouteDetailsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      HikeRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    // The two checks are independent, so either variable, both or neither may appear, and the keys
    // come out in this fixed order.
    if (value.hikeNumberOfNearbyRoutesFilter is Optional.Present) {
      writer.name("hikeNumberOfNearbyRoutesFilter")
      RouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.hikeNumberOfNearbyRoutesFilter)
    }
  }
}
