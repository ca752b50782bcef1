/*
 * Converts the avalanche forecast fragment, and its nested center object, between JSON and its
 * data class. fromJson keeps one local per field, fills each one as selectName matches its name,
 * and builds the result when the object ends. toJson writes every field back in the same order.
 * Dates go through timeAdapter, the url goes through whatever adapter customScalarAdapters holds
 * for the URL type, and center goes through the Center adapter wrapped in obj().
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.URL
import java.time.ZonedDateTime

object AvalancheForecastImpl_ResponseAdapter {
  object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.AvalancheForecast> {
    /**
     * Positions in this list are the indices matched in the when below, from dangerRating at 0 to
     * __typename at 10. Adding or reordering a name means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("dangerRating", "dangerDescription", "id", "description", "name", "travelAdvice", "issuedAt", "expiresAt", "center", "url", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.AvalancheForecast {
      // Every local starts as null, so for the optional fields a value that was never sent looks
      // the same as one sent as null.
      var _dangerRating: Int? = null
      var _dangerDescription: String? = null
      var _id: String? = null
      var _description: String? = null
      var _name: String? = null
      var _travelAdvice: String? = null
      var _issuedAt: ZonedDateTime? = null
      var _expiresAt: ZonedDateTime? = null
      var _center: com.galrotra.supergraph.fragment.AvalancheForecast.Center? = null
      var _url: String? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _dangerDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id uses the non-null StringAdapter, so a JSON null here is rejected rather than
          // stored.
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _travelAdvice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // timeAdapter turns issuedAt and expiresAt into ZonedDateTime, and nullable() passes a
          // JSON null through as null.
          6 -> _issuedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _expiresAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _center = Center.obj().nullable().fromJson(reader, customScalarAdapters)
          // The URL adapter is looked up from customScalarAdapters on every call, so the
          // registration the caller passes in decides how the url string is read.
          9 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          10 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and __typename are the only required fields; if either was never read, missingField
      // ends parsing here.
      return com.galrotra.supergraph.fragment.AvalancheForecast(
        dangerRating = _dangerRating,
        dangerDescription = _dangerDescription,
        id = _id ?: missingField(reader, "id"),
        description = _description,
        name = _name,
        travelAdvice = _travelAdvice,
        issuedAt = _issuedAt,
        expiresAt = _expiresAt,
        center = _center,
        url = _url,
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.AvalancheForecast,
    ) {
      // Optional fields that are null are still written with their names, so the output has all
      // eleven keys.
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
      writer.name("dangerDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dangerDescription)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("travelAdvice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.travelAdvice)
      writer.name("issuedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.issuedAt)
      writer.name("expiresAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.expiresAt)
      writer.name("center")
      // center is written as a nested object, or as null when it is absent.
      Center.obj().nullable().toJson(writer, customScalarAdapters, value.center)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object Center : Adapter<com.galrotra.supergraph.fragment.AvalancheForecast.Center> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    /**
     * Center has one optional field, so an empty object {} becomes a Center with a null name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.AvalancheForecast.Center {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.AvalancheForecast.Center(
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.AvalancheForecast.Center,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
