/*
 * Converts the location-tracker fragment between GraphQL response JSON and the data classes. The
 * top-level adapter walks the object's keys and hands each nested object to one of four small
 * adapters. Each of those reads __typename, rewinds, and lets the matching fragment adapter
 * re-read the whole object. The required fields, entity and observedAt, fail through missingField
 * when absent, while coordinates, orientation and velocity may be null. toJson writes the same
 * keys in a fixed order, with fragment fields written flat beside __typename.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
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
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches below use those positions.
     */
    private val RESPONSE_NAMES: List<String> = listOf("entity", "coordinates", "orientation",
        "velocity", "observedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment {
      // Every field starts null so the code can tell afterwards which keys were seen, whatever
      // order they arrived in.
      var entity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity? = null
      var coordinates: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates? = null
      var orientation: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation? = null
      var velocity: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity? = null
      var observedAt: ZonedDateTime? = null
      while (true) {
        // Any result other than 0 to 4 ends the loop, so the object is read once and the values
        // are checked afterwards.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which lets the Entity adapter rewind and read it
          // a second time.
          0 -> entity = LocationTrackerLocationFragmentImpl_ResponseAdapter.Entity.obj(true)
              .fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Coordinates instead of calling the nested
          // adapter.
          1 -> coordinates =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Coordinates.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          2 -> orientation =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Orientation.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          3 -> velocity =
              LocationTrackerLocationFragmentImpl_ResponseAdapter.Velocity.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          // timeAdapter converts the scalar time value into a ZonedDateTime.
          4 -> observedAt = timeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a response holding entity and observedAt but no coordinates key yields
      // coordinates = null. A response lacking observedAt fails in missingField instead of
      // returning.
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment(
        entity = entity ?: missingField(reader, "entity"),
        coordinates = coordinates,
        orientation = orientation,
        velocity = velocity,
        observedAt = observedAt ?: missingField(reader, "observedAt")
      )
    }

    /**
     * Writes all five keys in the same order as RESPONSE_NAMES. The nullable wrappers write JSON
     * null for missing optional parts, so those keys are never left out.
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
      timeAdapter.toJson(writer, customScalarAdapters, value.observedAt)
    }
  }

  /**
   * Reads an entity object twice: once for __typename, then again from its start for the entity
   * fragment's own fields.
   */
  object Entity : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity> {
    /**
     * Only __typename is picked out here; the other keys are left to the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of the buffered object. Without it, the fragment
      // adapter would start at the object's end and find no fields.
      reader.rewind()
      // With {"__typename":"T", ...}, the first pass sets __typename to T, and this call reads the
      // same keys again into LocationTrackerEntityFragment.
      val locationTrackerEntityFragment = LocationTrackerEntityFragmentImpl_ResponseAdapter.LocationTrackerEntityFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after both passes, so a missing one still fails through
      // missingField.
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerEntityFragment = locationTrackerEntityFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Entity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here, so the fragment's fields go into the same JSON object as
      // __typename, mirroring how fromJson reads both from one object.
      LocationTrackerEntityFragmentImpl_ResponseAdapter.LocationTrackerEntityFragment.toJson(writer, customScalarAdapters, value.locationTrackerEntityFragment)
    }
  }

  /**
   * Uses the same two-pass pattern as Entity, but hands the rewound object to the coordinate
   * fragment adapter.
   */
  object Coordinates : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needed so the coordinate fragment adapter reads from the start of the object, not from
      // after __typename.
      reader.rewind()
      val locationTrackerCoordinateFragment = LocationTrackerCoordinateFragmentImpl_ResponseAdapter.LocationTrackerCoordinateFragment.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerCoordinateFragment = locationTrackerCoordinateFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Coordinates
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The coordinate fragment's fields follow __typename inside the same object.
      LocationTrackerCoordinateFragmentImpl_ResponseAdapter.LocationTrackerCoordinateFragment.toJson(writer, customScalarAdapters, value.locationTrackerCoordinateFragment)
    }
  }

  /**
   * Uses the same two-pass pattern, ending in the orientation fragment adapter, which needs
   * rotation and accepts a null accuracy.
   */
  object Orientation : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the buffered object for the orientation fragment.
      reader.rewind()
      val locationTrackerOrientationFragment = LocationTrackerOrientationFragmentImpl_ResponseAdapter.LocationTrackerOrientationFragment.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerOrientationFragment = locationTrackerOrientationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Orientation
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerOrientationFragmentImpl_ResponseAdapter.LocationTrackerOrientationFragment.toJson(writer, customScalarAdapters, value.locationTrackerOrientationFragment)
    }
  }

  /**
   * Uses the same two-pass pattern, ending in the velocity fragment adapter.
   */
  object Velocity : Adapter<com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replays the buffered object for the velocity fragment, starting from its first key.
      reader.rewind()
      val locationTrackerVelocityFragment = LocationTrackerVelocityFragmentImpl_ResponseAdapter.LocationTrackerVelocityFragment.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerVelocityFragment = locationTrackerVelocityFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerLocationFragment.Velocity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The velocity fragment's fields are written flat beside __typename.
      LocationTrackerVelocityFragmentImpl_ResponseAdapter.LocationTrackerVelocityFragment.toJson(writer, customScalarAdapters, value.locationTrackerVelocityFragment)
    }
  }
}
