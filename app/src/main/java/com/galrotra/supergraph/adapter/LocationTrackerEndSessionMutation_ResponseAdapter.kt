/*
 * Parses and writes the response of LocationTrackerEndSessionMutation. Data looks for the
 * "locationTrackerEndSession" key and hands its value, which may be null, to the
 * LocationTrackerEndSession adapter. That adapter reads __typename, rewinds the buffered object,
 * and lets the LocationTrackerBodyFragment adapter read the whole object a second time to fill the
 * fragment. toJson reverses the process, writing __typename before the fragment's fields.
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
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerEndSessionMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerEndSessionMutation.Data> {
    /**
     * The list order defines the indices that selectName hands back.
     */
    private val RESPONSE_NAMES: List<String> = listOf("locationTrackerEndSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerEndSessionMutation.Data {
      var _locationTrackerEndSession: LocationTrackerEndSessionMutation.LocationTrackerEndSession? = null
      // The loop runs until selectName returns -1, meaning no more names from the list remain in
      // the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here gives a null session; a non-null object is buffered through obj(true)
          // so its inner adapter may rewind.
          0 -> _locationTrackerEndSession = LocationTrackerEndSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key and a null value both end up as a null field, since nothing checks for
      // absence.
      return LocationTrackerEndSessionMutation.Data(
        locationTrackerEndSession = _locationTrackerEndSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerEndSessionMutation.Data,
    ) {
      writer.name("locationTrackerEndSession")
      LocationTrackerEndSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.locationTrackerEndSession)
    }
  }

  object LocationTrackerEndSession : Adapter<LocationTrackerEndSessionMutation.LocationTrackerEndSession> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerEndSessionMutation.LocationTrackerEndSession {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after __typename and could miss keys
      // that came earlier in the object.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      // missingField throws when __typename never appeared, so every successful parse carries a
      // type name.
      return LocationTrackerEndSessionMutation.LocationTrackerEndSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerEndSessionMutation.LocationTrackerEndSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are appended after __typename in the same object.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
}
