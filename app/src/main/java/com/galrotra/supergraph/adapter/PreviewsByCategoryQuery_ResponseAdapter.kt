/*
 * Parses the previews-by-category response: Data reads a "places" list, and Place turns each
 * element into a __typename plus a RichContentPlacePreview fragment. Place reads the object twice.
 * The first pass only picks out __typename. It then rewinds and lets the fragment adapter read the
 * same object again. That second pass works only because Data asks for each element with
 * obj(true), which buffers the element so that a rewind is possible. toJson writes __typename and
 * then lets the fragment write its fields into the same object.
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
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object PreviewsByCategoryQuery_ResponseAdapter {
  object Data : Adapter<PreviewsByCategoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("places")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewsByCategoryQuery.Data {
      var _places: List<PreviewsByCategoryQuery.Place>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument buffers each place object; without it, the rewind inside
          // Place.fromJson would have nothing to return to.
          0 -> _places = Place.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PreviewsByCategoryQuery.Data(
        places = _places ?: missingField(reader, "places")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PreviewsByCategoryQuery.Data,
    ) {
      writer.name("places")
      Place.obj(true).list().toJson(writer, customScalarAdapters, value.places)
    }
  }

  object Place : Adapter<PreviewsByCategoryQuery.Place> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The RESPONSE_NAMES loop passes over the other keys of the object, and rewind then restarts
     * at its first key for the fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewsByCategoryQuery.Place {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Going back to the start of the buffered object gives the fragment adapter every field
      // again, including those that the __typename scan passed over.
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return PreviewsByCategoryQuery.Place(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PreviewsByCategoryQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the fragment's fields land in the same JSON object as
      // __typename rather than in a nested object.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
