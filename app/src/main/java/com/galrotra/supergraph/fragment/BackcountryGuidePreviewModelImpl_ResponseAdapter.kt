/*
 * Reads and writes the guidebook preview fragment, whose publisher contains the publisher preview
 * fragment. The guide adapter reads id, name and a nullable publisher. Publisher first scans the
 * publisher object for __typename, then rewinds the reader so the publisher preview adapter can
 * read the same object again for its own fields. The result keeps __typename beside the parsed
 * BackcountryPublisherPreviewModel, and toJson writes both back into one flat JSON object.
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
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter

object BackcountryGuidePreviewModelImpl_ResponseAdapter {
  object BackcountryGuidePreviewModel : Adapter<com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "publisher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel {
      var _id: String? = null
      var _name: String?? = null
      var _publisher: BackcountryGuidePreviewModel.Publisher?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole publisher object before Publisher reads it. That buffering
          // is what allows the rewind inside Publisher.fromJson to go back over the object's
          // fields.
          2 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        publisher = _publisher
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
    }
  }

  object Publisher : Adapter<com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel.Publisher {
      var ___typename: String? = null
      // This loop looks only for __typename and passes over the publisher's other keys until the
      // object runs out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the publisher object, so the fragment adapter sees id,
      // name, url and icon from the beginning.
      reader.rewind()
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a missing typename still
      // fails, but only after a full second pass.
      return com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel.Publisher,
    ) {
      // __typename and the fragment's fields go into the same JSON object, not a nested one,
      // matching how fromJson read them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }
}
