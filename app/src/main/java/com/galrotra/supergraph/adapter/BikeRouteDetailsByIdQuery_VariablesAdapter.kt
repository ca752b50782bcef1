/*
 * Writes the two optional variables, filter through the BikeRouteFilter input adapter and
 * bikeNumberOfNearbyRoutesFilter through the RouteFilter one. Each field is written only when its
 * Optional is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.type.adapter.BikeRouteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object BikeRouteDetailsByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: BikeRouteDetailsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent leaves the field out of the request; a Present null writes the name with a JSON null,
    // through nullable().
    if (value.filter is Optional.Present) {
      writer.name("filter")
      BikeRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.bikeNumberOfNearbyRoutesFilter is Optional.Present) {
      writer.name("bikeNumberOfNearbyRoutesFilter")
      // This variable uses RouteFilter rather than BikeRouteFilter, so its object shape differs
      // from filter's.
      RouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bikeNumberOfNearbyRoutesFilter)
    }
  }
}
