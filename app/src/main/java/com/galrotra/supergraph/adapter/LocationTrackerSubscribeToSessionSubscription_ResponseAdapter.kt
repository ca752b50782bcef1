/*
 * Converts the payloads of LocationTrackerSubscribeToSessionSubscription between JSON and model
 * objects. Each payload's Data holds one nullable field, "locationTrackerSubscribeToSession",
 * parsed by the LocationTrackerSubscribeToSession adapter. That adapter reads __typename, rewinds
 * its buffered object, and then lets the LocationTrackerBodyFragment adapter read the same object
 * from the start. The result pairs the type name with the fragment model. toJson writes the same
 * layout back: the field name, then __typename and the fragment's fields inside one object.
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
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragmentImpl_ResponseAdapter

object LocationTrackerSubscribeToSessionSubscription_ResponseAdapter {
  object Data : Adapter<LocationTrackerSubscribeToSessionSubscription.Data> {
    /**
     * selectName returns 0 when the reader reaches the one name in this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("locationTrackerSubscribeToSession")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerSubscribeToSessionSubscription.Data {
      var _locationTrackerSubscribeToSession: LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession? = null
      // The loop stops once selectName returns -1, meaning no listed name is left in the current
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so its adapter can call rewind, and nullable()
          // lets a JSON null through as null.
          0 -> _locationTrackerSubscribeToSession = LocationTrackerSubscribeToSession.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent field and a null field both produce a null value here, since nothing enforces
      // presence.
      return LocationTrackerSubscribeToSessionSubscription.Data(
        locationTrackerSubscribeToSession = _locationTrackerSubscribeToSession
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerSubscribeToSessionSubscription.Data,
    ) {
      writer.name("locationTrackerSubscribeToSession")
      LocationTrackerSubscribeToSession.obj(true).nullable().toJson(writer, customScalarAdapters, value.locationTrackerSubscribeToSession)
    }
  }

  object LocationTrackerSubscribeToSession : Adapter<LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The object has to be buffered for this rewind; the fragment adapter then reads every key
      // from the beginning.
      reader.rewind()
      val locationTrackerBodyFragment = LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.fromJson(reader, customScalarAdapters)
      // missingField throws if no __typename was read, so a parsed payload always names its type.
      return LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerBodyFragment = locationTrackerBodyFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerSubscribeToSessionSubscription.LocationTrackerSubscribeToSession,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are appended to the object that already holds __typename, matching
      // what fromJson expects.
      LocationTrackerBodyFragmentImpl_ResponseAdapter.LocationTrackerBodyFragment.toJson(writer, customScalarAdapters, value.locationTrackerBodyFragment)
    }
  }
}
