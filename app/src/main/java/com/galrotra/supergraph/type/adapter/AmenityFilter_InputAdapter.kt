/*
 * Writes an AmenityFilter into request JSON, emitting its StringsTags criterion only when it was
 * set, and refuses to read one back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.AmenityFilter

object AmenityFilter_InputAdapter : Adapter<AmenityFilter> {
  /**
   * An input type never appears in a response, so parsing one throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AmenityFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AmenityFilter) {
    // Optional.Absent skips both the name and the value, so the key is left out.
    // Optional.Present(null) still writes the key.
    if (value.StringsTags is Optional.Present) {
      writer.name("StringsTags")
      // present() unwraps the Optional, nullable() writes JSON null for a null filter, and obj()
      // wraps StringFilter_InputAdapter's fields in an object's braces.
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.StringsTags)
    }
  }
}
