/*
 * Converts the location tracker body between JSON and LocationTrackerBodyFragment. The top-level
 * adapter reads success, session and context by name. It routes the two nested objects through the
 * Session and Context adapters, wrapped as buffered, nullable object adapters. Each nested adapter
 * first scans for __typename, then rewinds and lets the matching fragment adapter read the same
 * object from the start. Writing mirrors this: the outer object emits all three keys, and each
 * nested adapter emits __typename before delegating.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object LocationTrackerBodyFragmentImpl_ResponseAdapter {
  object LocationTrackerBodyFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment> {
    /**
     * The indexes in this list are the branch numbers in fromJson, so reordering the list means
     * reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "session", "context")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment {
      var success: Boolean? = null
      var session: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session? = null
      var context: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context? = null
      // Fields may arrive in any order, and each read stores into its own local. A missing key
      // leaves that local null, so any property of the result can be null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole session object, which the Session adapter needs because it
          // rewinds; nullable() turns a JSON null into a null session.
          1 -> session = LocationTrackerBodyFragmentImpl_ResponseAdapter.Session.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> context = LocationTrackerBodyFragmentImpl_ResponseAdapter.Context.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment(
        success = success,
        session = session,
        context = context
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
    ) {
      // All three keys are written even when their values are null, so the output always holds
      // success, session and context.
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)

      writer.name("session")
      LocationTrackerBodyFragmentImpl_ResponseAdapter.Session.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.session)

      writer.name("context")
      LocationTrackerBodyFragmentImpl_ResponseAdapter.Context.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.context)
    }
  }

  object Session : Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the session fragment adapter
      // reads every field, __typename included, and not just what is left after the scan.
      reader.rewind()
      val locationTrackerSessionFragment = LocationTrackerSessionFragmentImpl_ResponseAdapter.LocationTrackerSessionFragment.fromJson(reader, customScalarAdapters)
      // A session object without __typename fails here through missingField instead of producing a
      // Session.
      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerSessionFragment = locationTrackerSessionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Session
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter gets the same writer with no name written first, so its output
      // continues the current object after __typename.
      LocationTrackerSessionFragmentImpl_ResponseAdapter.LocationTrackerSessionFragment.toJson(writer, customScalarAdapters, value.locationTrackerSessionFragment)
    }
  }

  object Context : Adapter<com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind as in Session: the context fragment adapter must see the object
      // from its first field.
      reader.rewind()
      val locationTrackerResponseContextFragment = LocationTrackerResponseContextFragmentImpl_ResponseAdapter.LocationTrackerResponseContextFragment.fromJson(reader, customScalarAdapters)
      // As with Session, a missing __typename aborts the read.
      return com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerResponseContextFragment = locationTrackerResponseContextFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerBodyFragment.Context
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the context fragment into the same object after __typename, mirroring
      // Session.toJson.
      LocationTrackerResponseContextFragmentImpl_ResponseAdapter.LocationTrackerResponseContextFragment.toJson(writer, customScalarAdapters, value.locationTrackerResponseContextFragment)
    }
  }
}
