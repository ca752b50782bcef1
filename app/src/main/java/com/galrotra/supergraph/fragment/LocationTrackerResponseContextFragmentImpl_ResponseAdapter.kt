/*
 * Maps the single consistencyToken key between JSON and LocationTrackerResponseContextFragment,
 * inside an object the caller opens and closes. fromJson keeps the last value seen for the key and
 * gives null when the key never appears. toJson always writes the key, as JSON null when the token
 * is null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationTrackerResponseContextFragmentImpl_ResponseAdapter {
  object LocationTrackerResponseContextFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("consistencyToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment {
      var consistencyToken: String? = null
      // With only one known name, every other key is skipped, so selectName returns either 0 or,
      // at the end of the object, -1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> consistencyToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment(
        consistencyToken = consistencyToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment
    ) {
      writer.name("consistencyToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.consistencyToken)
    }
  }
}
