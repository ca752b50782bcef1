/*
 * Converts a trail camera photo between JSON and TrailCameraPhotoModel, with one adapter for the
 * photo and one each for its nested Tag and TrailCamera. Reading collects fields into local
 * variables in whatever key order the JSON gives, then builds the model. Writing emits the six
 * keys in a fixed order. The photo adapter never calls beginObject or endObject, so its caller
 * must already be inside an object. Tag and TrailCamera are reached through obj(), which wraps
 * each in its own object. When reading, only id, on the photo and on its camera, is required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object TrailCameraPhotoModelImpl_ResponseAdapter {
  object TrailCameraPhotoModel : Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel> {
    /**
     * Each key's index here is the branch number in fromJson: "uploadedAt" sits at 3, so branch 3
     * reads it. Reordering this list without the branches would store values in the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "contentUrl", "capturedAtLocal", "uploadedAt", "tags", "trailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel {
      var _id: String? = null
      var _contentUrl: String? = null
      var _capturedAtLocal: Any? = null
      var _uploadedAt: java.time.ZonedDateTime? = null
      var _tags: List<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag?>? = null
      var _trailCamera: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera? = null
      // Loops over the object's keys. selectName yields the key's index in RESPONSE_NAMES, and any
      // result other than 0 to 5 ends the loop. Keys may arrive in any order, and a repeated key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _contentUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps whatever JSON value arrives without parsing it, so
          // capturedAtLocal is not turned into a date here.
          2 -> _capturedAtLocal = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _uploadedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Four layers, innermost first: obj() reads one Tag object, nullable() admits null
          // entries, list() reads the array, and the outer nullable() admits a null array. For
          // example, [{"tag":"a"}, null] gives a list of Tag("a") and null.
          4 -> _tags = Tag.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _trailCamera = TrailCamera.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a photo without id fails the whole read. Every other field becomes
      // null whether it was absent or explicitly null.
      return com.galrotra.supergraph.fragment.TrailCameraPhotoModel(
        id = _id ?: missingField(reader, "id"),
        contentUrl = _contentUrl,
        capturedAtLocal = _capturedAtLocal,
        uploadedAt = _uploadedAt,
        tags = _tags,
        trailCamera = _trailCamera
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, nulls included, without opening or closing an
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("contentUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentUrl)
      writer.name("capturedAtLocal")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.capturedAtLocal)
      writer.name("uploadedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.uploadedAt)
      writer.name("tags")
      Tag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("trailCamera")
      TrailCamera.obj().nullable().toJson(writer, customScalarAdapters, value.trailCamera)
    }
  }

  object Tag : Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag> {
    private val RESPONSE_NAMES: List<String> = listOf("tag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag {
      var _tag: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag(tag = _tag)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.Tag) {
      writer.name("tag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tag)
    }
  }

  object TrailCamera : Adapter<com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A camera object without id throws via missingField, even though the photo holds its camera
      // as nullable.
      return com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera(id = _id ?: missingField(reader, "id"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraPhotoModel.TrailCamera) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
