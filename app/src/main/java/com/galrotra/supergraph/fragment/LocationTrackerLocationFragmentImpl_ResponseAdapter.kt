package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter

import java.time.ZonedDateTime

object LocationTrackerLocationFragmentImpl_ResponseAdapter {
  object LocationTrackerLocationFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment> {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("entity", "coordinates", "orientation",
        "velocity", "observedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment {
      var entity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity? = null
      var coordinates: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates? = null
      var orientation: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation? = null
      var velocity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity? = null
      var observedAt: ZonedDateTime? = null
      // Any selectName result outside 0..4 ends the loop, and that is how reading this object
      // finishes.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object before the inner adapter reads it.
          0 -> entity = LocationTrackerLocationFragmentImpl_ResponseAdapter.Entity.obj(true)
              .fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null here. If the key never appears, the variable also stays
          // null.
          1 -> coordinates =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Coordinates.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> orientation =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Orientation.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          3 -> velocity =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Velocity.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          4 -> observedAt = timeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when a required field never arrived. The optional fields just keep
      // null.
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment(
        entity = entity ?: missingField(reader, "entity"),
        coordinates = coordinates,
        orientation = orientation,
        velocity = velocity,
        observedAt = observedAt ?: missingField(reader, "observedAt")
      )
    }

    /**
     * Every key is written even when its value is null, so reading this output back gives an equal
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment
    ) {
      writer.name("entity")
      LocationTrackerLocationFragmentImpl_ResponseAdapter.Entity.obj(true)
          .toJson(writer, customScalarAdapters, value.entity)

      writer.name("coordinates")
      LocationTrackerLocationFragmentImpl_ResponseAdapter.Coordinates.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.coordinates)

      writer.name("orientation")
      LocationTrackerLocationFragmentImpl_ResponseAdapter.Orientation.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.orientation)

      writer.name("velocity")
      LocationTrackerLocationFragmentImpl_ResponseAdapter.Velocity.obj(true).nullable()
          .toJson(writer, customScalarAdapters, value.velocity)

      writer.name("observedAt")
      // observedAt goes through the same timeAdapter used in fromJson, so the ZonedDateTime is
      // written in the format that fromJson parses.
      timeAdapter.toJson(writer, customScalarAdapters, value.observedAt)
    }
  }
}
