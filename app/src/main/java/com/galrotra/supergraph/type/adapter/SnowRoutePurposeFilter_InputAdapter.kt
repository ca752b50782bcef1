/*
 * Input adapter for SnowRoutePurposeFilter, usable only when building request JSON. Any attempt to
 * read this type from a response ends in an IllegalStateException from fromJson.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowRoutePurposeFilter

object SnowRoutePurposeFilter_InputAdapter : Adapter<SnowRoutePurposeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SnowRoutePurposeFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SnowRoutePurposeFilter) {
  }
}
