/*
 * Reads and writes the smaller avalanche forecast model fragment: id, danger rating, name, url and
 * issue time. Only id is required. The url goes through the adapter registered for the URL scalar
 * in customScalarAdapters, and issuedAt goes through timeAdapter; both allow null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.URL
import java.time.ZonedDateTime

object AvalancheForecastModelImpl_ResponseAdapter {
  object AvalancheForecastModel : Adapter<com.galrotra.supergraph.fragment.AvalancheForecastModel> {
    /**
     * The index of each name here selects the matching branch below, so the list and the branches
     * must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "dangerRating", "name", "url", "issuedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.AvalancheForecastModel {
      var _id: String? = null
      var _dangerRating: Int?? = null
      var _name: String?? = null
      var _url: String?? = null
      var _issuedAt: ZonedDateTime?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for id fails in StringAdapter, while a missing id is caught by
          // missingField after the loop.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The URL adapter is taken from the caller's customScalarAdapters on each read, the same
          // lookup toJson uses.
          3 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _issuedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"id":"a","url":null} gives a model with id a and every other field null.
      return com.galrotra.supergraph.fragment.AvalancheForecastModel(
        id = _id ?: missingField(reader, "id"),
        dangerRating = _dangerRating,
        name = _name,
        url = _url,
        issuedAt = _issuedAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.AvalancheForecastModel,
    ) {
      // Writes the five fields in list order without opening an object, leaving the braces to the
      // caller.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("issuedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.issuedAt)
    }
  }
}
