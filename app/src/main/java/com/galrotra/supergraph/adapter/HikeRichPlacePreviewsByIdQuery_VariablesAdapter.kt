/*
 * Writes the filter variable only when it is Optional.Present. An Absent filter leaves the key out
 * entirely, while Present(null) writes "filter": null, because nullable() accepts a null inside
 * the present wrapper.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.HikeRichPlacePreviewsByIdQuery
import com.galrotra.supergraph.type.adapter.HikeRouteFilter_InputAdapter

object HikeRichPlacePreviewsByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: HikeRichPlacePreviewsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      HikeRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
