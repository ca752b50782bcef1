/*
 * Converts the peak-details query's JSON response into Data and Peak objects, and writes them back
 * out. Data reads the "peaks" array and hands each element to Peak through obj().list(). Each
 * fromJson loops over reader.selectName, stores every value by its index in RESPONSE_NAMES, and
 * leaves the loop through the else branch. Required fields that stay null then fail through
 * missingField, while nullable ones pass through as null. toJson writes the same names in a fixed
 * order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.mapbox.geojson.Point

public object PeakDetailsQueryByIdQuery_ResponseAdapter {
  public object Data : Adapter<PeakDetailsQueryByIdQuery.Data> {
    /**
     * selectName returns a position in this list, so the when branches below must keep the same
     * indices as this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("peaks")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PeakDetailsQueryByIdQuery.Data {
      var _peaks: List<PeakDetailsQueryByIdQuery.Peak>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list has no nullable wrapper, so each element must be a JSON object that Peak can
          // parse.
          0 -> _peaks = Peak.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the "peaks" key never appeared, missingField fails the parse instead of producing an
      // empty list.
      return PeakDetailsQueryByIdQuery.Data(
        peaks = _peaks ?: missingField(reader, "peaks")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PeakDetailsQueryByIdQuery.Data,
    ) {
      writer.name("peaks")
      Peak.obj().list().toJson(writer, customScalarAdapters, value.peaks)
    }
  }

  public object Peak : Adapter<PeakDetailsQueryByIdQuery.Peak> {
    /**
     * Indices 0, 1 and 2 map to id, location and name in the when below; reordering this list
     * without the branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "location", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PeakDetailsQueryByIdQuery.Peak {
      var _id: String? = null
      var _location: Point? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Location goes through the shared pointAdapter custom scalar, wrapped so that a JSON
          // null yields a null Point.
          1 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; a response without location or name still builds a Peak with those
      // fields null.
      return PeakDetailsQueryByIdQuery.Peak(
        id = _id ?: missingField(reader, "id"),
        location = _location,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PeakDetailsQueryByIdQuery.Peak,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      // The nullable wrapper writes an explicit JSON null when there is no location, so the key is
      // always present.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
