/*
 * Reads and writes the publisher preview fragment: a required id, an optional name and url, and an
 * optional icon object that holds a content URL. The publisher adapter passes the icon to Icon
 * through obj(), which opens and closes its braces. Both url fields go through the adapter
 * registered for the URL type in customScalarAdapters. In this document it also reads a guide's
 * publisher object a second time, after that reader has been rewound.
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
import com.galrotra.supergraph.type.URL

object BackcountryPublisherPreviewModelImpl_ResponseAdapter {
  object BackcountryPublisherPreviewModel : Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel> {
    /**
     * Each index the when below matches is this name's position in the list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "url", "icon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel {
      var _id: String? = null
      var _name: String?? = null
      var _url: String?? = null
      var _icon: BackcountryPublisherPreviewModel.Icon?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // When this runs after a rewind, the loop passes over the __typename key that the
          // guide's Publisher adapter already read.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          3 -> _icon = Icon.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id ends parsing in missingField; a missing or null icon gives a publisher whose
      // icon is null.
      return com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        url = _url,
        icon = _icon
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel,
    ) {
      // Writes only the fields, so when called from the guide's Publisher they land in the same
      // object, right after __typename.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("icon")
      Icon.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
    }
  }

  object Icon : Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon> {
    private val RESPONSE_NAMES: List<String> = listOf("contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon {
      var _contentUrl: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An icon object without contentUrl, such as {}, still gives an Icon whose contentUrl is
          // null.
          0 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon(
        contentUrl = _contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon,
    ) {
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }
}
