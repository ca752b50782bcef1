/*
 * Reads and writes the response of ByCategoryQuery, a required list of places. Each place holds
 * its __typename plus the fields of the rich content place fragment. Place reads each element
 * twice: first for __typename, then, after rewinding, through the fragment's adapter over the same
 * object. The buffering that obj(true) turns on is what makes that second pass possible.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter

object ByCategoryQuery_ResponseAdapter {
  object Data : Adapter<ByCategoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("places")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ByCategoryQuery.Data {
      var _places: List<ByCategoryQuery.Place>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each place object so that Place.fromJson can rewind it. places is
          // not nullable, and if the key is missing, missingField throws below.
          0 -> _places = Place.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ByCategoryQuery.Data(
        places = _places ?: missingField(reader, "places")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ByCategoryQuery.Data,
    ) {
      writer.name("places")
      Place.obj(true).list().toJson(writer, customScalarAdapters, value.places)
    }
  }

  object Place : Adapter<ByCategoryQuery.Place> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ByCategoryQuery.Place {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the start of the buffered object. The fragment adapter
      // then sees every field, including those the loop above skipped.
      reader.rewind()
      val richContentPlaceModel = RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel.fromJson(reader, customScalarAdapters)
      return ByCategoryQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlaceModel = richContentPlaceModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ByCategoryQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object right after __typename, so the output
      // is one flat object rather than a nested one.
      RichContentPlaceModelImpl_ResponseAdapter.RichContentPlaceModel.toJson(writer, customScalarAdapters, value.richContentPlaceModel)
    }
  }
}
