/*
 * Converts JSON to and from RideModel and its Photo entries for Apollo, with one stateless adapter
 * object per class. Each fromJson reads the keys of an object the caller has already opened, in
 * any order, into locals and then builds the data class. Each toJson writes every key in a fixed
 * order without opening or closing the object itself. The RideModel adapter reaches the Photo
 * adapter through obj(), which adds the braces around each photo.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.OffroadVehicleLegalClass_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object RideModelImpl_ResponseAdapter {
  object RideModel : Adapter<com.galrotra.supergraph.fragment.RideModel> {
    /**
     * The position in this list is the index that selectName returns, so it must stay in step with
     * the matching when branch. Reordering names without reordering the branches would store
     * values in the wrong variables.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "nickname", "make", "model", "year", "description", "offroadVehicleLegalClass", "offroadTrailWidthClasses", "surfaceTypes", "photos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RideModel {
      // Every field starts as null so that absent fields can be detected at the end, and a key
      // that appears twice overwrites the earlier value.
      var _id: String? = null
      var _nickname: String? = null
      var _make: String? = null
      var _model: String? = null
      var _year: Int? = null
      var _description: String? = null
      var _offroadVehicleLegalClass: OffroadVehicleLegalClass? = null
      var _offroadTrailWidthClasses: List<OffroadTrailWidthClass?>? = null
      var _surfaceTypes: List<String?>? = null
      var _photos: List<com.galrotra.supergraph.fragment.RideModel.Photo?>? = null
      // For {"year":2020,"id":"a","offroadTrailWidthClasses":[]}, selectName yields 4, 0 and 7,
      // then finds no match at the end of the object. That breaks the loop and leaves the other
      // seven fields null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _offroadVehicleLegalClass = OffroadVehicleLegalClass_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Because nullable() comes before list(), the list itself must be present but its
          // elements may be null.
          7 -> _offroadTrailWidthClasses = OffroadTrailWidthClass_ResponseAdapter.nullable().list().fromJson(reader, customScalarAdapters)
          // Here list() comes first and nullable() last, so the whole list may be null as well as
          // each string.
          8 -> _surfaceTypes = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // obj() wraps Photo.fromJson in the braces of each photo object, and the two nullable()
          // calls allow both a null photo and a null list.
          9 -> _photos = Photo.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and offroadTrailWidthClasses are required, and missingField throws with the name
      // of whichever one never appeared.
      return com.galrotra.supergraph.fragment.RideModel(
        id = _id ?: missingField(reader, "id"),
        nickname = _nickname,
        make = _make,
        model = _model,
        year = _year,
        description = _description,
        offroadVehicleLegalClass = _offroadVehicleLegalClass,
        offroadTrailWidthClasses = _offroadTrailWidthClasses ?: missingField(reader, "offroadTrailWidthClasses"),
        surfaceTypes = _surfaceTypes,
        photos = _photos
      )
    }

    /**
     * All ten keys are written even when their values are null, and the enclosing braces come from
     * the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RideModel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("nickname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
      writer.name("make")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.make)
      writer.name("model")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
      writer.name("year")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("offroadVehicleLegalClass")
      OffroadVehicleLegalClass_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
      writer.name("offroadTrailWidthClasses")
      OffroadTrailWidthClass_ResponseAdapter.nullable().list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClasses)
      writer.name("surfaceTypes")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.surfaceTypes)
      writer.name("photos")
      Photo.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.photos)
    }
  }

  object Photo : Adapter<com.galrotra.supergraph.fragment.RideModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "url", "order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RideModel.Photo {
      var _id: String? = null
      var _url: String? = null
      var _order: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _order = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required photo field, and url and order stay null when they are absent.
      return com.galrotra.supergraph.fragment.RideModel.Photo(
        id = _id ?: missingField(reader, "id"),
        url = _url,
        order = _order
      )
    }

    /**
     * Writes no braces because obj() in the RideModel adapter supplies them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RideModel.Photo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("order")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.order)
    }
  }
}
