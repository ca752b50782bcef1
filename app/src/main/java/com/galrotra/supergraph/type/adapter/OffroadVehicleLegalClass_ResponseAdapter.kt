/*
 * Converts OffroadVehicleLegalClass to and from a JSON string using safeValueOf when reading and
 * rawValue when writing.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

public object OffroadVehicleLegalClass_ResponseAdapter : Adapter<OffroadVehicleLegalClass> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadVehicleLegalClass =
      OffroadVehicleLegalClass.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffroadVehicleLegalClass) {
    // RideInput_InputAdapter calls this directly for its required offroadVehicleLegalClass field,
    // so rawValue is what ride requests carry.
    writer.value(value.rawValue)
  }
}
