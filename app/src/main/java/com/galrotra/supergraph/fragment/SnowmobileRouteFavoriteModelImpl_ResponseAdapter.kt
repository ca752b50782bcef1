/*
 * Converts a favourite snowmobile route between JSON and SnowmobileRouteFavoriteModel in both
 * directions, with one adapter object for each object level: the route, each photo and the rich
 * place. The route adapter passes nested values to the Photo and RichPlace adapters. Each is
 * wrapped by obj() to open and close the nested JSON object, by list() for the photo array and by
 * nullable() where JSON null may stand in. RichPlace reads its object twice, first for __typename
 * and then, after a rewind, through the rich-content place preview adapter, so that object must be
 * read buffered. A missing id, photos, photo id or __typename ends reading through missingField.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.URL
import com.mapbox.geojson.Point

object SnowmobileRouteFavoriteModelImpl_ResponseAdapter {
  object SnowmobileRouteFavoriteModel : Adapter<com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel> {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are matched by
     * that index. Reordering these names without reordering the branches would parse a field with
     * another field's adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "elevationNetGain", "length", "location", "photos", "richPlace")

    /**
     * Fields may arrive in any order, and each one read overwrites its local. Any index outside
     * 0..11 ends the loop. Nullable fields left unset stay null, while id and photos fall to
     * missingField, which never returns normally. For example {"id":"r1","photos":[]} gives a
     * route with an empty photo list and every other field null, but the same JSON without
     * "photos" throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _elevationGain: Double? = null
      var _elevationLoss: Double? = null
      var _elevationMax: Double? = null
      var _elevationMin: Double? = null
      var _elevationNetGain: Double? = null
      var _length: Double? = null
      var _location: Point? = null
      var _photos: List<com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.Photo>? = null
      var _richPlace: com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.RichPlace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elevationNetGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The JSON form of a Point is whatever pointAdapter reads; nullable() turns a JSON null
          // into a null location without calling pointAdapter.
          9 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Unlike its neighbours, photos has no nullable() wrapper on the list or on its
          // elements, so a null list or a null photo is not mapped to null.
          10 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the rich place object so that RichPlace.fromJson can rewind and read
          // it a second time. Without buffering, that rewind has nothing to go back to.
          11 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        description = _description,
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        elevationMax = _elevationMax,
        elevationMin = _elevationMin,
        elevationNetGain = _elevationNetGain,
        length = _length,
        location = _location,
        photos = _photos ?: missingField(reader, "photos"),
        richPlace = _richPlace
      )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order. The enclosing obj() opens and
     * closes the object, so this method writes only names and values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("elevationNetGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationNetGain)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("photos")
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("richPlace")
      RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  object Photo : Adapter<com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("url", "id")

    /**
     * url is optional and is decoded by the adapter that customScalarAdapters holds for URL.type,
     * so its accepted form depends on that registration. id must be present.
     * {"id":"p1","url":null} gives Photo(url = null, id = "p1").
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.Photo {
      var _url: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.Photo(
        url = _url,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.Photo,
    ) {
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object RichPlace : Adapter<com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass picks out only __typename; any other index ends it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.RichPlace {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() returns the reader to the start of this object, which works because the route
      // adapter reads it with obj(true). One JSON object therefore fills both __typename and the
      // whole richContentPlacePreview.
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.RichPlace(
        __typename = __typename ?: missingField(reader, "__typename"),
        richContentPlacePreview = richContentPlacePreview
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel.RichPlace,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This adapter is called without obj(), so its fields go into the object that is already
      // open, right after __typename, just as fromJson reads both from one object.
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
