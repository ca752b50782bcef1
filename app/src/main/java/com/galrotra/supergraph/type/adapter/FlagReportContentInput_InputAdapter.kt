/*
 * Writes a FlagReportContentInput as its single required reportID string. Decoding is rejected
 * with IllegalStateException, because input types only travel as variables.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FlagReportContentInput

object FlagReportContentInput_InputAdapter : Adapter<FlagReportContentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FlagReportContentInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FlagReportContentInput) {
    writer.name("reportID")
    // Written with no Optional check and no nullable wrapper, since reportID is required and
    // non-null.
    StringAdapter.toJson(writer, customScalarAdapters, value.reportID)
  }
}
