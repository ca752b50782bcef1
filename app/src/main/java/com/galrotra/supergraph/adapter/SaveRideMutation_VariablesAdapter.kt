/*
 * Serializes the save-ride mutation's three optional variables, id, ride and customRide, writing
 * each key only when its Optional is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SaveRideMutation
import com.galrotra.supergraph.type.adapter.CustomRideInput_InputAdapter
import com.galrotra.supergraph.type.adapter.RideInput_InputAdapter

object SaveRideMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SaveRideMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent omits the key, while Present(null) writes JSON null, because nullable() sits inside
    // present().
    if (value.id is Optional.Present) {
      writer.name("id")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.ride is Optional.Present) {
      writer.name("ride")
      // The ride input object is written by its own input adapter, and obj() wraps its fields in a
      // nested JSON object.
      RideInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.ride)
    }
    if (value.customRide is Optional.Present) {
      writer.name("customRide")
      CustomRideInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customRide)
    }
  }
}
