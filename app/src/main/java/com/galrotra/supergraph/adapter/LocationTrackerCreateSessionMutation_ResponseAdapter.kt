/*
 * Converts the response of LocationTrackerCreateSessionMutation between JSON and model objects.
 * Unlike the nullable variants of this pattern, the top-level field is required here: Data fails
 * through missingField when it is absent. The LocationTrackerCreateSession adapter takes
 * __typename from its object, then rewinds the buffered reader so the LocationTrackerBodyFragment
 * adapter parses the same object again. On output, __typename is written first and the fragment's
 * fields follow in the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerCreateSessionMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerCreateSessionMutation.Data> {
    /**
     * Index 0 returned by selectName corresponds to the single name in this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("locationTrackerCreateSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerCreateSessionMutation.Data {
      var _locationTrackerCreateSession: LocationTrackerCreateSessionMutation.LocationTrackerCreateSession? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() wrapper here, so a JSON null cannot be accepted at this position;
          // obj(true) buffers the object so it can be rewound later.
          0 -> _locationTrackerCreateSession = LocationTrackerCreateSession.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the field throws from missingField rather than producing a Data whose
      // session is null.
      return LocationTrackerCreateSessionMutation.Data(
        locationTrackerCreateSession = _locationTrackerCreateSession ?: missingField(reader, "locationTrackerCreateSession")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerCreateSessionMutation.Data,
    ) {
      writer.name("locationTrackerCreateSession")
      LocationTrackerCreateSession.obj(true).toJson(writer, customScalarAdapters, value.locationTrackerCreateSession)
    }
  }

  object LocationTrackerCreateSession : Adapter<LocationTrackerCreateSessionMutation.LocationTrackerCreateSession> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerCreateSessionMutation.LocationTrackerCreateSession {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() goes back to the first key of the buffered object; without obj(true) above there
      // would be nothing to rewind to.
      reader.rewind()
      // The fragment adapter reads the same object from the beginning, picking its own fields out
      // of it.
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      return LocationTrackerCreateSessionMutation.LocationTrackerCreateSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerCreateSessionMutation.LocationTrackerCreateSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the object that already contains __typename, keeping
      // the same shape fromJson reads.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
}
