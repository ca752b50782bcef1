/*
 * Reads and writes the ActivityDetailsPhotoModel fragment as a JSON object with the keys id,
 * caption and contentUrl. fromJson collects the values in any key order and then builds the data
 * class, and toJson writes them back in a fixed order. contentUrl uses whatever adapter
 * customScalarAdapters holds for the URL scalar type, while id and caption use the built-in string
 * adapters.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.type.URL

object ActivityDetailsPhotoModelImpl_ResponseAdapter {
    object ActivityDetailsPhotoModel : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsPhotoModel> {
        private val RESPONSE_NAMES = listOf("id", "caption", "contentUrl")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): com.galrotra.supergraph.fragment.ActivityDetailsPhotoModel {
            var _id: String? = null
            var _caption: String? = null
            var _contentUrl: String? = null
            // Each matched key overwrites its variable, so if a key appears twice, its last value
            // wins.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The URL adapter is looked up from customScalarAdapters each time and typed
                    // as producing String, and nullable() maps JSON null to null.
                    2 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Only id is required, and a missing id makes !! throw NullPointerException. A missing
            // caption or contentUrl stays null.
            return com.galrotra.supergraph.fragment.ActivityDetailsPhotoModel(
                id = _id!!,
                caption = _caption,
                contentUrl = _contentUrl
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galrotra.supergraph.fragment.ActivityDetailsPhotoModel
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("caption")
            // A null caption is still written as JSON null instead of being left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
            writer.name("contentUrl")
            customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
        }
    }
}
