/*
 * Writes a coordinate input as JSON pairs for lat, long, elevation and accuracy, in that order.
 * Each is an optional, nullable Double and is written only when it is Optional.Present.
 * LocationTrackerNewLocationInput_InputAdapter nests this output as an object.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerCoordinateInput

object LocationTrackerCoordinateInput_InputAdapter : Adapter<LocationTrackerCoordinateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerCoordinateInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerCoordinateInput) {
    // Example: lat = Present(47.5) and long = Present(-122.3), with the other two Absent, writes
    // "lat": 47.5, "long": -122.3 and nothing for elevation or accuracy.
    if (value.lat is Optional.Present) {
      writer.name("lat")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lat)
    }
    if (value.long is Optional.Present) {
      writer.name("long")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.long)
    }
    if (value.elevation is Optional.Present) {
      writer.name("elevation")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.elevation)
    }
    // Present(null) still writes "accuracy": null, which the receiver sees differently from a
    // missing key.
    if (value.accuracy is Optional.Present) {
      writer.name("accuracy")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
