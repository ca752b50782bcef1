/*
 * Converts the BackcountrySnowCondition enum to and from its JSON string form. fromJson passes the
 * read string to safeValueOf, and toJson writes rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySnowCondition

public object BackcountrySnowCondition_ResponseAdapter : Adapter<BackcountrySnowCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySnowCondition {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return BackcountrySnowCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySnowCondition,
  ) {
    writer.value(value.rawValue)
  }
}
