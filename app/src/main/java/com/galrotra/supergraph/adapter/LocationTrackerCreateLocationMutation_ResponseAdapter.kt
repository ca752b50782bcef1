/*
 * Converts the response of LocationTrackerCreateLocationMutation between JSON and its model
 * classes. Data reads the single top-level field and passes its object to the
 * LocationTrackerCreateLocation adapter. That adapter reads __typename, then rewinds so the
 * LocationTrackerBodyFragment adapter can read the same object again. Writing mirrors reading: the
 * field name, then the nested object holding __typename followed by whatever the fragment adapter
 * emits.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerCreateLocationMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerCreateLocationMutation.Data> {
    /**
     * selectName returns positions in this list, so branch 0 below stands for
     * "locationTrackerCreateLocation".
     */
    private val RESPONSE_NAMES: List<String> = listOf("locationTrackerCreateLocation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerCreateLocationMutation.Data {
      var _locationTrackerCreateLocation: LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation? = null
      // The loop ends when selectName reports no further listed name (-1); a key that appears
      // twice overwrites the value read earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so its adapter may rewind it, and nullable() maps
          // a JSON null to a Kotlin null.
          0 -> _locationTrackerCreateLocation = LocationTrackerCreateLocation.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so an absent or null field simply leaves the result
      // null.
      return LocationTrackerCreateLocationMutation.Data(
        locationTrackerCreateLocation = _locationTrackerCreateLocation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerCreateLocationMutation.Data,
    ) {
      writer.name("locationTrackerCreateLocation")
      LocationTrackerCreateLocation.obj(true).nullable().toJson(writer, customScalarAdapters, value.locationTrackerCreateLocation)
    }
  }

  object LocationTrackerCreateLocation : Adapter<LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter sees every
      // key, including any this loop passed over.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      // An absent __typename makes missingField fail the whole parse instead of yielding a partial
      // object.
      return LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerCreateLocationMutation.LocationTrackerCreateLocation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no key of
      // their own.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
}
