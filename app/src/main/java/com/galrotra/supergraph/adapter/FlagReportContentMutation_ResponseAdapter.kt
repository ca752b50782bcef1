/*
 * Converts the flag-report mutation's response between JSON and FlagReportContentMutation.Data.
 * Data reads one optional flagReportContent object and hands it to FlagReportContent, which reads
 * only a required id. Each toJson writes the same keys back in the same order, leaving braces to
 * the enclosing obj() wrapper.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FlagReportContentMutation_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.FlagReportContentMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("flagReportContent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.FlagReportContentMutation.Data {
      var _flagReportContent: com.galrotra.supergraph.FlagReportContentMutation.FlagReportContent?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or an absent key both leave flagReportContent null. Only a present object
          // is decoded by FlagReportContent.
          0 -> _flagReportContent = FlagReportContent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No presence check happens at this level, so a response without flagReportContent still
      // produces a Data with that field null.
      return com.galrotra.supergraph.FlagReportContentMutation.Data(
        flagReportContent = _flagReportContent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.FlagReportContentMutation.Data,
    ) {
      writer.name("flagReportContent")
      FlagReportContent.obj().nullable().toJson(writer, customScalarAdapters, value.flagReportContent)
    }
  }

  object FlagReportContent : Adapter<com.galrotra.supergraph.FlagReportContentMutation.FlagReportContent> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * id is read through the non-null StringAdapter. If the key never appears, missingField throws
     * rather than returning an object without an id.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.FlagReportContentMutation.FlagReportContent {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.FlagReportContentMutation.FlagReportContent(
        id = _id ?: missingField(reader, "id")
      )
    }

    /**
     * Writes only the id key; the braces come from the obj() wrapper used in Data.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.FlagReportContentMutation.FlagReportContent,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
