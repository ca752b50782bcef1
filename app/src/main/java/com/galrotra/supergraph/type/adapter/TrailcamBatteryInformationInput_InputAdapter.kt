/*
 * Writes a TrailcamBatteryInformationInput with one optional nullable integer, quantity. Reads are
 * rejected with IllegalStateException.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailcamBatteryInformationInput

object TrailcamBatteryInformationInput_InputAdapter : Adapter<TrailcamBatteryInformationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamBatteryInformationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamBatteryInformationInput) {
    // Absent skips the key entirely, Present(null) writes "quantity": null, and Present(4) writes
    // "quantity": 4. The JSON therefore distinguishes an omitted field from an explicit null.
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
