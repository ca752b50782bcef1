/*
 * Moves the speed and accuracy of LocationTrackerVelocityFragment between JSON and Kotlin, both
 * through NullableDoubleAdapter, inside an object whose braces the caller handles. Unknown input
 * keys are ignored, missing ones give null, and toJson always writes both keys.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationTrackerVelocityFragmentImpl_ResponseAdapter {
  object LocationTrackerVelocityFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("speed", "accuracy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment {
      var speed: Double? = null
      var accuracy: Double? = null
      // Runs until selectName signals the end of the object. For example, {"accuracy": 2.5,
      // "heading": 90} gives speed = null and accuracy = 2.5, and heading is skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> speed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment(
        speed = speed,
        accuracy = accuracy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerVelocityFragment
    ) {
      writer.name("speed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.speed)

      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
