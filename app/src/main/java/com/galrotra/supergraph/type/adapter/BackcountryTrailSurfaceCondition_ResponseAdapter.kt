/*
 * Converts the BackcountryTrailSurfaceCondition enum to and from the JSON string carrying it.
 * fromJson maps the string through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition

public object BackcountryTrailSurfaceCondition_ResponseAdapter : Adapter<BackcountryTrailSurfaceCondition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryTrailSurfaceCondition {
    // The !! makes a JSON null fail here with a NullPointerException rather than a null enum.
    val rawValue = reader.nextString()!!
    return BackcountryTrailSurfaceCondition.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BackcountryTrailSurfaceCondition,
  ) {
    writer.value(value.rawValue)
  }
}
