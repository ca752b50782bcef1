/*
 * Converts OffroadRouteFavoriteModel between JSON and Kotlin, with a RichPlace adapter for its
 * richPlace object. The model adapter reads id, name and location directly. It passes richPlace
 * through obj(true), whose buffering lets RichPlace read __typename, rewind and parse the same
 * object as a RichContentPlacePreview. Writing mirrors this and places the preview's keys next to
 * __typename. Only id and the __typename of richPlace are required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.mapbox.geojson.Point

object OffroadRouteFavoriteModelImpl_ResponseAdapter {
  object OffroadRouteFavoriteModel : Adapter<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel> {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel {
      var _id: String? = null
      var _name: String? = null
      var _location: Point? = null
      var _richPlace: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read without nullable(), because id is the one non-null property of the model.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pointAdapter is wrapped in nullable(), so a JSON null location gives null without
          // reaching pointAdapter.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // RichPlace here is the adapter object below, not the data class. The value is null when
          // the key is absent or JSON null.
          3 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws if no id was read by the time the object ends.
      return com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        richPlace = _richPlace
      )
    }

    /**
     * Writes id, name, location and richPlace in that order, with nulls as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("richPlace")
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  object RichPlace : Adapter<com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After rewind, the preview adapter reads the object again from its first key, which relies
      // on the buffering from obj(true).
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel.RichPlace,
    ) {
      // Writes __typename first, then the preview's keys into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
