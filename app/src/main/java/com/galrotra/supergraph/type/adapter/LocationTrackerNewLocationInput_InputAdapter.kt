/*
 * Builds the JSON pairs for a new location report by composing other adapters. The entity and
 * coordinate parts are nested objects written by their own input adapters, and observedAt goes
 * through the imported timeAdapter. All three fields are optional and are written only when
 * Present, in the order entity, coordinate, observedAt.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput

object LocationTrackerNewLocationInput_InputAdapter : Adapter<LocationTrackerNewLocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerNewLocationInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerNewLocationInput) {
    if (value.locationTrackerEntity is Optional.Present) {
      writer.name("locationTrackerEntity")
      // obj() opens and closes a nested object around the delegate's pairs. nullable() lets
      // Present(null) write a bare null instead of calling the delegate.
      LocationTrackerEntityInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.locationTrackerEntity)
    }
    if (value.locationTrackerCoordinate is Optional.Present) {
      writer.name("locationTrackerCoordinate")
      LocationTrackerCoordinateInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.locationTrackerCoordinate)
    }
    if (value.observedAt is Optional.Present) {
      writer.name("observedAt")
      // nullable() deals with a null inside Present before timeAdapter is reached, so timeAdapter
      // only ever receives a non-null value.
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.observedAt)
    }
  }
}
