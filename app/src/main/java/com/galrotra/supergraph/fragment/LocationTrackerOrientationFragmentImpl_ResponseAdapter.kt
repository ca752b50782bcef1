/*
 * Reads and writes the orientation fragment as a JSON object with a required rotation and an
 * optional accuracy, both doubles.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LocationTrackerOrientationFragmentImpl_ResponseAdapter {
  object LocationTrackerOrientationFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment> {
    /**
     * Indices 0 and 1 here map to the branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("rotation", "accuracy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment {
      var rotation: Double? = null
      var accuracy: Double? = null
      // Keys are matched by name, so rotation and accuracy can appear in either order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rotation = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // NullableDoubleAdapter accepts a JSON null, leaving accuracy null just as a missing key
          // would.
          1 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"rotation": 90.0} the result is rotation 90.0 and accuracy null. Without rotation,
      // missingField fails instead.
      return com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment(
        rotation = rotation ?: missingField(reader, "rotation"),
        accuracy = accuracy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerOrientationFragment
    ) {
      writer.name("rotation")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.rotation)

      // accuracy is always written, as null when unset.
      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.accuracy)
    }
  }
}
