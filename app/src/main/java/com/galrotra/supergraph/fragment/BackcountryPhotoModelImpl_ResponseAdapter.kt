/*
 * Converts the photo fragment between JSON and BackcountryPhotoModel. fromJson fills id, caption
 * and contentUrl as their names appear and requires only id. toJson writes the three names back in
 * the same order.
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
import com.galrotra.supergraph.type.URL

object BackcountryPhotoModelImpl_ResponseAdapter {
  object BackcountryPhotoModel : Adapter<com.galrotra.supergraph.fragment.BackcountryPhotoModel> {
    /**
     * Positions here match the when branches: 0 is id, 1 is caption, 2 is contentUrl.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "caption", "contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryPhotoModel {
      var _id: String? = null
      var _caption: String? = null
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // contentUrl is read with whatever adapter the caller's customScalarAdapters registers
          // for the URL type, wrapped so that a JSON null stays null.
          2 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"id":"p"} alone is enough, and caption and contentUrl stay null; an object without id
      // stops in missingField.
      return com.galrotra.supergraph.fragment.BackcountryPhotoModel(
        id = _id ?: missingField(reader, "id"),
        caption = _caption,
        contentUrl = _contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryPhotoModel,
    ) {
      // Only names and values are written; the enclosing braces come from the caller.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }
}
