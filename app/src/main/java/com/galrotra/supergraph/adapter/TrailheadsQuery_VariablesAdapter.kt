/*
 * Writes the query's variables as JSON, emitting each filter only when it is Optional.Present. An
 * Optional.Absent filter adds no key at all, while Present(null) writes the key with a JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.TrailheadsQuery
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.TrailheadFilter_InputAdapter

public object TrailheadsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: TrailheadsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    if (value.trailheadFilter is Optional.Present) {
      writer.name("trailheadFilter")
      // present() unwraps the Optional, nullable() admits a null filter, and obj() writes the
      // filter object through TrailheadFilter_InputAdapter.
      TrailheadFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.trailheadFilter)
    }
    if (value.routeFilter is Optional.Present) {
      writer.name("routeFilter")
      RouteFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.routeFilter)
    }
  }
}
