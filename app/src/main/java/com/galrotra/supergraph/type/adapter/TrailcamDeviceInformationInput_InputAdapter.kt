/*
 * Serializes a TrailcamDeviceInformationInput into the fields of a GraphQL JSON input object. The
 * surrounding braces come from the obj() wrapper that callers place around this adapter, as the
 * nested calls below do for make and batteryInformation. Reading is unsupported because this type
 * only travels from client to server.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput

object TrailcamDeviceInformationInput_InputAdapter : Adapter<TrailcamDeviceInformationInput> {
  /**
   * Always throws, so this adapter can't be used anywhere a response is parsed.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailcamDeviceInformationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailcamDeviceInformationInput) {
    // An Optional.Absent field is skipped, so its key never appears, while Present(null) writes
    // "make": null. nullable() permits that null, and obj() opens and closes the nested object.
    if (value.make is Optional.Present) {
      writer.name("make")
      TrailcamMakeInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.make)
    }
    if (value.batteryInformation is Optional.Present) {
      writer.name("batteryInformation")
      TrailcamBatteryInformationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.batteryInformation)
    }
    if (value.isCellular is Optional.Present) {
      writer.name("isCellular")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isCellular)
    }
  }
}
