/*
 * Turns the JSON for WaterfallDetailsQueryByIdQuery into its Data, and turns Data back into JSON.
 * Data.fromJson reads the waterfalls array and passes each element to the Waterfall adapter
 * through obj() and list(), which open and close each object and the array around it. toJson takes
 * the same path in the other direction. Neither adapter opens its own braces, so both depend on
 * those wrappers or on the caller.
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
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import com.mapbox.geojson.Point

public object WaterfallDetailsQueryByIdQuery_ResponseAdapter {
  public object Data : Adapter<WaterfallDetailsQueryByIdQuery.Data> {
    /**
     * Each name's position here is the index selectName returns, so the when branches below must
     * follow this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("waterfalls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WaterfallDetailsQueryByIdQuery.Data {
      var _waterfalls: List<WaterfallDetailsQueryByIdQuery.Waterfall>? = null
      // Reads fields until selectName returns an index that has no branch, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _waterfalls = Waterfall.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the waterfalls key is missing, the variable stays null and missingField stops parsing
      // instead of building Data.
      return WaterfallDetailsQueryByIdQuery.Data(
        waterfalls = _waterfalls ?: missingField(reader, "waterfalls")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WaterfallDetailsQueryByIdQuery.Data,
    ) {
      writer.name("waterfalls")
      Waterfall.obj().list().toJson(writer, customScalarAdapters, value.waterfalls)
    }
  }

  public object Waterfall : Adapter<WaterfallDetailsQueryByIdQuery.Waterfall> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "location", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WaterfallDetailsQueryByIdQuery.Waterfall {
      var _id: String? = null
      var _location: Point? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // location and name may be absent or null; id is the only field required at the end.
          1 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return WaterfallDetailsQueryByIdQuery.Waterfall(
        id = _id ?: missingField(reader, "id"),
        location = _location,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WaterfallDetailsQueryByIdQuery.Waterfall,
    ) {
      // Fields are written in RESPONSE_NAMES order, and the braces come from the obj() wrapper the
      // caller uses.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
