/*
 * Adapter for the AttributeFilter input type, reached through obj() from Filter_InputAdapter's
 * attributes list. Input types are only ever written out as variables, so decoding one is rejected
 * with IllegalStateException.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.AttributeFilter

object AttributeFilter_InputAdapter : Adapter<AttributeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AttributeFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AttributeFilter) {
  }
}
