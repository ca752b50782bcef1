/*
 * Reads and writes the response of ByIdQuery, whose data holds one required place. Place first
 * reads __typename, then rewinds the buffered object and hands it to the rich content place
 * fragment adapter, which reads the same fields again. Writing follows the same order: __typename,
 * then the fragment's fields in the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ByIdQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter

object ByIdQuery_ResponseAdapter {
  object Data : Adapter<ByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("place")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ByIdQuery.Data {
      var _place: ByIdQuery.Place? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the place object, and the rewind in Place.fromJson relies on that.
          // Without buffering, the reader could not return to the start of the object.
          0 -> _place = Place.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // place is required, so a missing key makes missingField throw rather than build Data with
      // no place.
      return ByIdQuery.Data(
        place = _place ?: missingField(reader, "place")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ByIdQuery.Data,
    ) {
      writer.name("place")
      Place.obj(true).toJson(writer, customScalarAdapters, value.place)
    }
  }

  object Place : Adapter<ByIdQuery.Place> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ByIdQuery.Place {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val richContentPlaceModel = RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel.fromJson(reader, customScalarAdapters)
      // A missing __typename is reported only after the fragment adapter has already read the
      // object.
      return ByIdQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlaceModel = richContentPlaceModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ByIdQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel.toJson(writer, customScalarAdapters, value.richContentPlaceModel)
    }
  }
}
