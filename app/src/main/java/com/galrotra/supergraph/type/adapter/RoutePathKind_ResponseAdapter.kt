/*
 * Converts the RoutePathKind enum to and from its JSON string form. Reading goes through
 * safeValueOf and writing emits the enum's rawValue, so both directions use the same string.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.RoutePathKind

public object RoutePathKind_ResponseAdapter : Adapter<RoutePathKind> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePathKind {
    // If nextString yields null, the !! throws NullPointerException instead of producing a null
    // enum.
    val rawValue = reader.nextString()!!
    return RoutePathKind.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoutePathKind,
  ) {
    writer.value(value.rawValue)
  }
}
