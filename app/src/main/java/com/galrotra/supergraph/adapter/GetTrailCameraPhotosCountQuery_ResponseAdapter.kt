/*
 * Reads and writes the JSON response of GetTrailCameraPhotosCountQuery. Data requires a
 * trailCamera object. TrailCamera collects photos, id and __typename in whatever order they
 * arrive, and Photos carries an optional totalCount. Reading walks down Data, TrailCamera and
 * Photos, and writing walks the same path. Writing always emits keys in list order, with nulls
 * written out for nullable fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetTrailCameraPhotosCountQuery

object GetTrailCameraPhotosCountQuery_ResponseAdapter {
  object Data : Adapter<GetTrailCameraPhotosCountQuery.Data> {
    /**
     * selectName returns the index of the matching key in this list, and any other result ends the
     * read loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("trailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosCountQuery.Data {
      var _trailCamera: GetTrailCameraPhotosCountQuery.TrailCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // trailCamera is read without nullable(), so it is treated as a required object, unlike
          // photos below.
          0 -> _trailCamera = TrailCamera.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing trailCamera key makes missingField throw, so this path never yields a Data with
      // a null camera.
      return GetTrailCameraPhotosCountQuery.Data(trailCamera = _trailCamera ?: missingField(reader, "trailCamera"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosCountQuery.Data) {
      writer.name("trailCamera")
      TrailCamera.obj().toJson(writer, customScalarAdapters, value.trailCamera)
    }
  }

  object TrailCamera : Adapter<GetTrailCameraPhotosCountQuery.TrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("photos", "id", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosCountQuery.TrailCamera {
      var _photos: GetTrailCameraPhotosCountQuery.Photos? = null
      var _id: String? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // photos may be a JSON null or missing entirely. Either way _photos stays null, which
          // the model accepts.
          0 -> _photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"id": ..., "__typename": ...} without photos builds a TrailCamera with photos =
      // null, while leaving out id or __typename throws from missingField.
      return GetTrailCameraPhotosCountQuery.TrailCamera(
        photos = _photos,
        id = _id ?: missingField(reader, "id"),
        __typename = ___typename ?: missingField(reader, "__typename"),
      )
    }

    /**
     * The write order is photos, id, __typename, whatever order fromJson met them in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosCountQuery.TrailCamera) {
      writer.name("photos")
      Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object Photos : Adapter<GetTrailCameraPhotosCountQuery.Photos> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosCountQuery.Photos {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount uses the nullable int adapter, so a JSON null and a missing key both leave
          // it null.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCameraPhotosCountQuery.Photos(totalCount = _totalCount)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosCountQuery.Photos) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
