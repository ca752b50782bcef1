/*
 * Converts the BackcountryTrailObstruction enum to and from the JSON string carrying it. fromJson
 * maps the string through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailObstruction

public object BackcountryTrailObstruction_ResponseAdapter : Adapter<BackcountryTrailObstruction> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailObstruction {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return BackcountryTrailObstruction.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailObstruction,
  ) {
    writer.value(value.rawValue)
  }
}
