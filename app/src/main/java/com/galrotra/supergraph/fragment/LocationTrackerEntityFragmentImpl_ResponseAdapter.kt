/*
 * Reads and writes LocationTrackerEntityFragment as the type and id keys of a JSON object whose
 * braces the caller opens and closes. fromJson loops on selectName until it reports the end of the
 * object, filling whichever keys appear. Absent keys stay null instead of failing, because both
 * fields pass through NullableStringAdapter.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationTrackerEntityFragmentImpl_ResponseAdapter {
  object LocationTrackerEntityFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerEntityFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerEntityFragment {
      var type: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerEntityFragment(
        type = type,
        id = id
      )
    }

    /**
     * Always writes both keys, using JSON null for a null field, so the output has type and id
     * even when the input lacked them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerEntityFragment
    ) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
