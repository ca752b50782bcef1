/*
 * Converts MediaCropGravity to and from a JSON string. Reading resolves the string with
 * safeValueOf, and writing emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MediaCropGravity

public object MediaCropGravity_ResponseAdapter : Adapter<MediaCropGravity> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaCropGravity {
    // A null from nextString makes the !! throw NullPointerException rather than return a value.
    val rawValue = reader.nextString()!!
    return MediaCropGravity.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaCropGravity,
  ) {
    writer.value(value.rawValue)
  }
}
