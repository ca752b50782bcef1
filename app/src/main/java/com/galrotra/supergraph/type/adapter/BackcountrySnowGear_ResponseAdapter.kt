/*
 * Converts the BackcountrySnowGear enum to and from the JSON string carrying it. fromJson maps the
 * string through safeValueOf, and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowGear

public object BackcountrySnowGear_ResponseAdapter : Adapter<BackcountrySnowGear> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowGear {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return BackcountrySnowGear.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowGear,
  ) {
    writer.value(value.rawValue)
  }
}
