/*
 * Writes a PhotoInput as JSON pairs: an optional File upload, then the required order integer and
 * url string. Decoding it throws. RideInput_InputAdapter writes a list of these as nested objects.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.PhotoInput

object PhotoInput_InputAdapter : Adapter<PhotoInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhotoInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhotoInput) {
    // File is sent through UploadAdapter only when Present. Absent omits the key, and
    // Present(null) writes null.
    if (value.File is Optional.Present) {
      writer.name("File")
      UploadAdapter.nullable().present().toJson(writer, customScalarAdapters, value.File)
    }
    // order and url are written on every call, after File, and both must be non-null.
    writer.name("order")
    IntAdapter.toJson(writer, customScalarAdapters, value.order)
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
