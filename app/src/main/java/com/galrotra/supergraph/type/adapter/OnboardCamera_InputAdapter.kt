/*
 * Writes an OnboardCamera input object as JSON request variables. Reading one back is unsupported
 * and throws. Each field is emitted only when its Optional is Present. The nested device,
 * placement, SD-card and presentation inputs are written as nested objects by their own input
 * adapters through obj(); id, name and inField are written as bare nullable scalars.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.OnboardCamera

object OnboardCamera_InputAdapter : Adapter<OnboardCamera> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardCamera {
    // Input types are only ever sent, so this direction deliberately has no decoder.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The writer must already be inside an open object; an OnboardCamera with every field Absent
   * writes no keys and leaves just the caller's empty braces.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardCamera) {
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.deviceInformation is Optional.Present) {
      writer.name("deviceInformation")
      TrailcamDeviceInformationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.deviceInformation)
    }
    if (value.initialPlacement is Optional.Present) {
      writer.name("initialPlacement")
      TrailcamPlacementInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.initialPlacement)
    }
    if (value.sdCard is Optional.Present) {
      writer.name("sdCard")
      TrailcamSdCardInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sdCard)
    }
    if (value.presentation is Optional.Present) {
      writer.name("presentation")
      TrailcamPresentationInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.presentation)
    }
    if (value.notes is Optional.Present) {
      writer.name("notes")
      // Two levels of nullability: the notes list may be null, and so may each entry. For example,
      // Present(listOf(note, null)) writes an array holding one object and one null.
      TrailcamNoteInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.notes)
    }
    if (value.inField is Optional.Present) {
      writer.name("inField")
      // A present null writes "inField": null, unlike Absent, which omits the key.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.inField)
    }
  }
}
