/*
 * Converts LocationTrackerCoordinateFragment to and from JSON through Apollo's Adapter interface.
 * fromJson reads the four numbers from an object the caller has already opened. toJson writes them
 * as name/value pairs into an object the caller opens and closes. All four values go through
 * NullableDoubleAdapter, so a JSON null or a missing key gives null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationTrackerCoordinateFragmentImpl_ResponseAdapter {
  object LocationTrackerCoordinateFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment> {
    /**
     * selectName returns a position in this list, and the branches 0 to 3 in fromJson rely on that
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("lat", "long", "elevation", "accuracy")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment {
      var lat: Double? = null
      var long: Double? = null
      var elevation: Double? = null
      var accuracy: Double? = null
      // selectName skips unknown keys and returns -1 at the end of the object, which leaves the
      // loop. If a key repeats, the last value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> long = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> accuracy = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment(
        lat = lat,
        long = long,
        elevation = elevation,
        accuracy = accuracy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerCoordinateFragment
    ) {
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

      writer.name("long")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.long)

      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)

      writer.name("accuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
    }
  }
}
