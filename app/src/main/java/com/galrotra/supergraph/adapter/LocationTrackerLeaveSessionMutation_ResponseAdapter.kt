/*
 * Reads and writes the JSON response of LocationTrackerLeaveSessionMutation. The Data adapter
 * extracts the nullable top-level "locationTrackerLeaveSession" object. The
 * LocationTrackerLeaveSession adapter collects __typename, then rewinds to the start of that
 * object so the LocationTrackerBodyFragment adapter can build the fragment from the same keys.
 * Serializing writes __typename first, then the fragment's fields, into the same JSON object.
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
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerLeaveSessionMutation_ResponseAdapter {
  object Data : Adapter<LocationTrackerLeaveSessionMutation.Data> {
    /**
     * Each entry's position is the value selectName returns when that key is found.
     */
    private val RESPONSE_NAMES: List<String> = listOf("locationTrackerLeaveSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerLeaveSessionMutation.Data {
      var _locationTrackerLeaveSession: LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession? = null
      // selectName returning -1 marks the end of the listed names in this object and breaks out of
      // the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts JSON null, and obj(true) buffers the object so the nested adapter's
          // rewind works.
          0 -> _locationTrackerLeaveSession = LocationTrackerLeaveSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The field stays null when the key is absent, since no missingField check is made.
      return LocationTrackerLeaveSessionMutation.Data(
        locationTrackerLeaveSession = _locationTrackerLeaveSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerLeaveSessionMutation.Data,
    ) {
      writer.name("locationTrackerLeaveSession")
      LocationTrackerLeaveSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.locationTrackerLeaveSession)
    }
  }

  object LocationTrackerLeaveSession : Adapter<LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Reading again from the first key lets the fragment adapter pick up its fields regardless
      // of their position relative to __typename.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename aborts the parse through missingField.
      return LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerLeaveSessionMutation.LocationTrackerLeaveSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields share the enclosing object with __typename rather than being nested
      // under a key.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
}
