/*
 * Converts MultiselectOption to and from a JSON string. Reading resolves the string with
 * safeValueOf, and writing emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.MultiselectOption

public object MultiselectOption_ResponseAdapter : Adapter<MultiselectOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MultiselectOption {
    val rawValue = reader.nextString()!!
    return MultiselectOption.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MultiselectOption,
  ) {
    // The rawValue property is written here rather than the Kotlin constant name, so the output
    // follows the type's own string form.
    writer.value(value.rawValue)
  }
}
