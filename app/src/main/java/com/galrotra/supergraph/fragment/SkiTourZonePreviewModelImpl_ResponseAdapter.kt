/*
 * Converts SkiTourZonePreviewModel JSON to and from its data class, with one adapter object per
 * nested type. The zone adapter makes a single pass over its keys. Photos go through Photo, which
 * reads __typename, rewinds its buffered object and lets BackcountryPhotoModelImpl_ResponseAdapter
 * read the photo fields from that same JSON. Avalanche forecasts and the route count are plain
 * nested objects whose only field is nullable.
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
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter

object SkiTourZonePreviewModelImpl_ResponseAdapter {
  object SkiTourZonePreviewModel : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel> {
    /**
     * The indices of this list match the when branches in fromJson. For example, "photos" is index
     * 4 and "routesConnection" is index 6.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "atesRating", "aspects", "photos", "avalancheForecasts", "routesConnection")

    /**
     * id and photos are required. Every other field stays null when its key is absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel {
      var _id: String? = null
      var _name: String?? = null
      var _atesRating: Int?? = null
      var _aspects: List<SlopeAspect>?? = null
      var _photos: List<SkiTourZonePreviewModel.Photo>? = null
      var _avalancheForecasts: List<SkiTourZonePreviewModel.AvalancheForecast>?? = null
      var _routesConnection: SkiTourZonePreviewModel.RoutesConnection?? = null
      // Keys may come in any order. The loop ends once selectName finds no further known key, and
      // unknown keys are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The SlopeAspect adapter reads each entry. The list may be null, but it may not hold
          // null entries.
          3 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo so that Photo.fromJson can rewind it. Because there is no
          // nullable() wrapper, the list must be present and non-null.
          4 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          // The forecast list may be null as a whole, but each entry must be an object.
          5 -> _avalancheForecasts = AvalancheForecast.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // routesConnection may be null, and so may the count inside it.
          6 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id or photos never appeared, missingField raises an error that names the field.
      return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        atesRating = _atesRating,
        aspects = _aspects,
        photos = _photos ?: missingField(reader, "photos"),
        avalancheForecasts = _avalancheForecasts,
        routesConnection = _routesConnection
      )
    }

    /**
     * Writes all seven keys, nulls included, in RESPONSE_NAMES order into an object the caller has
     * already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("photos")
      // Writes each photo as its own object through the same obj(true) wrapper that fromJson uses.
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  /**
   * Reads one photo entry: its __typename plus the BackcountryPhotoModel fragment fields taken
   * from the same JSON object.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Needs a rewindable reader, which the zone adapter supplies by wrapping this adapter with
     * obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already read past every key. Rewinding lets the fragment adapter start again
      // from the beginning of the photo object.
      reader.rewind()
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields directly into this photo object, after __typename, with no
      // key of its own.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Holds only a nullable dangerRating, so an empty forecast object yields dangerRating = null.
   */
  object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("dangerRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast {
      var _dangerRating: Int?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast(
        dangerRating = _dangerRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.AvalancheForecast,
    ) {
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
    }
  }

  /**
   * Holds only a nullable count, so both {} and {"count": null} give RoutesConnection(count =
   * null).
   */
  object RoutesConnection : Adapter<com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.RoutesConnection {
      var _count: Int?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.RoutesConnection(
        count = _count
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SkiTourZonePreviewModel.RoutesConnection,
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
  }
}
