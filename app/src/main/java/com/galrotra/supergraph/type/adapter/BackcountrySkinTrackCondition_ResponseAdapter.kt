/*
 * Converts the BackcountrySkinTrackCondition enum to and from its JSON string form. A string read
 * from a response is handed to safeValueOf, and rawValue is written back out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition

public object BackcountrySkinTrackCondition_ResponseAdapter : Adapter<BackcountrySkinTrackCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountrySkinTrackCondition {
    // The !! makes a JSON null here throw a NullPointerException rather than yield a null enum.
    val rawValue = reader.nextString()!!
    return BackcountrySkinTrackCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountrySkinTrackCondition,
  ) {
    writer.value(value.rawValue)
  }
}
