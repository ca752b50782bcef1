/*
 * Writes a ride as JSON pairs by composing other adapters. The fields are the required make, model
 * and name strings; the optional photos, description and surfaceTypes; and then the required
 * offroadTrailWidthClasses list, offroadVehicleLegalClass and year, with keys in exactly this
 * order. Photos are nested PhotoInput objects, and both offroad fields reuse the enum response
 * adapters, which write each value's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.RideInput

object RideInput_InputAdapter : Adapter<RideInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RideInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RideInput) {
    writer.name("make")
    StringAdapter.toJson(writer, customScalarAdapters, value.make)
    writer.name("model")
    StringAdapter.toJson(writer, customScalarAdapters, value.model)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // obj() makes each PhotoInput a nested object and list() wraps them in an array. nullable()
      // lets Present(null) write null for the whole list.
      PhotoInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.surfaceTypes is Optional.Present) {
      writer.name("surfaceTypes")
      // Elements go through the plain StringAdapter, so the list itself may be null but each entry
      // must be a non-null String.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.surfaceTypes)
    }
    writer.name("offroadTrailWidthClasses")
    // This list is neither Optional nor nullable, so the key is always written, and an empty list
    // comes out as [].
    OffroadTrailWidthClass_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClasses)
    writer.name("offroadVehicleLegalClass")
    OffroadVehicleLegalClass_ResponseAdapter.toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
    writer.name("year")
    StringAdapter.toJson(writer, customScalarAdapters, value.year)
  }
}
