package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.PreviewByIdQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

// @generated

public object PreviewByIdQuery_ResponseAdapter {
  public object Data : Adapter<PreviewByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("place")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviewByIdQuery.Data {
      var _place: PreviewByIdQuery.Place? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _place = Place.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PreviewByIdQuery.Data(
        place = _place ?: missingField(reader, "place"),
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviewByIdQuery.Data,
    ) {
      writer.name("place")
      Place.obj(true).toJson(writer, customScalarAdapters, value.place)
    }
  }

  public object Place : Adapter<PreviewByIdQuery.Place> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PreviewByIdQuery.Place {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
      return PreviewByIdQuery.Place(
        richContentPlacePreview = richContentPlacePreview,
        __typename = _typename ?: missingField(reader, "__typename")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PreviewByIdQuery.Place,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
    }
  }
}
