/*
 * Writes the query's one variable, make, as a non-null string under the key "make" inside a JSON
 * object that the caller opens and closes around this call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.GetVehicleModelsAndYearsQuery

object GetVehicleModelsAndYearsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetVehicleModelsAndYearsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("make")
    StringAdapter.toJson(writer, customScalarAdapters, value.make)
  }
}
