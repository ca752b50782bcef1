/*
 * Writes the promoted snow-routes query's two Optional variables, snowFilter and limit, each only
 * when it is Optional.Present. Both are nullable, so Present(null) writes an explicit JSON null,
 * while Absent leaves the key out.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.type.adapter.SnowRouteFilter_InputAdapter

object PromotedSnowRoutesGroupQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PromotedSnowRoutesGroupQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.snowFilter is Optional.Present) {
      writer.name("snowFilter")
      // The order of wrappers matters: present() unwraps the Optional, nullable() allows a null
      // inside it, and obj() writes a non-null filter as an object.
      SnowRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.snowFilter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // For example, Present(null) writes "limit": null, while Present(5) writes "limit": 5.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
