/*
 * Writes a CustomRideInput into the JSON object opened around it. Three fields are required and
 * are written every time: name, offroadTrailWidthClasses and offroadVehicleLegalClass. photos,
 * description and surfaceTypes are optional, and their keys appear only when Present. The output
 * order is therefore name, then whichever optional fields are present, then the two offroad
 * fields.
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
import com.galrotra.supergraph.type.CustomRideInput

object CustomRideInput_InputAdapter : Adapter<CustomRideInput> {
  /**
   * Input types are only written as variables, so decoding one throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomRideInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomRideInput) {
    writer.name("name")
    // A required non-null string, so it is written with no Optional check and no nullable wrapper.
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.photos is Optional.Present) {
      writer.name("photos")
      // Each photo is a non-null object written by PhotoInput_InputAdapter. Only the list itself
      // may be null.
      PhotoInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.photos)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.nullable().present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.surfaceTypes is Optional.Present) {
      writer.name("surfaceTypes")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.surfaceTypes)
    }
    writer.name("offroadTrailWidthClasses")
    // A required list of non-null enums, each written as its rawValue string. Neither the list nor
    // its elements may be null.
    OffroadTrailWidthClass_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClasses)
    writer.name("offroadVehicleLegalClass")
    OffroadVehicleLegalClass_ResponseAdapter.toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
  }
}
