/*
 * Converts the telemetry-site fragment between JSON and SnowTelemetrySite, with one adapter for
 * the site and one for each of its three nested reading objects. The site's fromJson reads twelve
 * keys by index and sends the location and time values through nullable() to pointAdapter and
 * timeAdapter. It hands each nested object to its own adapter wrapped in obj(), which opens and
 * closes that object's braces. Five fields are required and throw through missingField when their
 * key never appears; the rest fall back to null. toJson writes all twelve keys in the same order,
 * nulls included.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.mapbox.geojson.Point
import java.time.ZonedDateTime

object SnowTelemetrySiteImpl_ResponseAdapter {
  object SnowTelemetrySite : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySite> {
    /**
     * Each name's position is the number its when branch matches, so siteNumber is 0 and
     * __typename is 11; reordering the list means renumbering every branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("siteNumber", "id", "elevation", "stationId", "name", "location", "snowAccumulation", "snowDepth", "snowDensity", "airTemperature", "lastObservationAt", "__typename")

    /**
     * Starts inside the site's object, because the caller opens and closes it, for example the
     * zone adapter after its rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowTelemetrySite {
      var _siteNumber: String? = null
      var _id: String? = null
      var _elevation: Double? = null
      var _stationId: String? = null
      var _name: String? = null
      var _location: Point? = null
      var _snowAccumulation: com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowAccumulation? = null
      var _snowDepth: Double? = null
      var _snowDensity: com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowDensity? = null
      var _airTemperature: com.galrotra.supergraph.fragment.SnowTelemetrySite.AirTemperature? = null
      var _lastObservationAt: ZonedDateTime? = null
      var ___typename: String? = null
      // Each pass matches the next key from RESPONSE_NAMES. Any other result ends the loop,
      // leaving any key that never came as null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _siteNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // id is read with the non-null StringAdapter, unlike the NullableStringAdapter fields
          // around it.
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _elevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null Point without calling pointAdapter; any other
          // value goes to pointAdapter.
          5 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // These three nested objects use obj() without nullable(), so each object must be
          // present and not null, though every value inside it may be null.
          6 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
          7 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _snowDensity = SnowDensity.obj().fromJson(reader, customScalarAdapters)
          9 -> _airTemperature = AirTemperature.obj().fromJson(reader, customScalarAdapters)
          // timeAdapter reads lastObservationAt into a ZonedDateTime, and nullable() keeps a JSON
          // null as null.
          10 -> _lastObservationAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          11 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with id, __typename and the three nested objects but no other keys
      // builds a site whose other seven fields are null. Leaving out snowDensity throws instead.
      return com.galrotra.supergraph.fragment.SnowTelemetrySite(
        siteNumber = _siteNumber,
        id = _id ?: missingField(reader, "id"),
        elevation = _elevation,
        stationId = _stationId,
        name = _name,
        location = _location,
        snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
        snowDepth = _snowDepth,
        snowDensity = _snowDensity ?: missingField(reader, "snowDensity"),
        airTemperature = _airTemperature ?: missingField(reader, "airTemperature"),
        lastObservationAt = _lastObservationAt,
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    /**
     * Writes keys into an object its caller has already opened, which lets the zone adapter merge
     * these fields into its own entry.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySite,
    ) {
      writer.name("siteNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.siteNumber)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevation)
      writer.name("stationId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      // Mirrors the reading side: nullable() writes a null location as JSON null, and any other
      // location goes through pointAdapter.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("snowAccumulation")
      SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
      writer.name("snowDepth")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("snowDensity")
      SnowDensity.obj().toJson(writer, customScalarAdapters, value.snowDensity)
      writer.name("airTemperature")
      AirTemperature.obj().toJson(writer, customScalarAdapters, value.airTemperature)
      writer.name("lastObservationAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastObservationAt)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Both keys are optional, so an empty object gives SnowAccumulation(null, null) rather than
   * throwing.
   */
  object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowAccumulation> {
    private val RESPONSE_NAMES: List<String> = listOf("value", "status")

    /**
     * Called inside obj(), which has already consumed the opening brace and closes the object
     * after this returns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowAccumulation {
      var _value: Double? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowAccumulation(
        value = _value,
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowAccumulation,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Follows the same rules as SnowAccumulation: both keys are optional, and both are written back
   * even when null.
   */
  object SnowDensity : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowDensity> {
    private val RESPONSE_NAMES: List<String> = listOf("value", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowDensity {
      var _value: Double? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowDensity(
        value = _value,
        status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySite.SnowDensity,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Reads a high, a low and one shared status, all optional.
   */
  object AirTemperature : Adapter<com.galrotra.supergraph.fragment.SnowTelemetrySite.AirTemperature> {
    private val RESPONSE_NAMES: List<String> = listOf("high", "low", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowTelemetrySite.AirTemperature {
      var _high: Double? = null
      var _low: Double? = null
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _high = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _low = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"high":-2.5,"status":"ok"} gives AirTemperature(high = -2.5, low = null, status
      // = "ok").
      return com.galrotra.supergraph.fragment.SnowTelemetrySite.AirTemperature(
        high = _high,
        low = _low,
        status = _status
      )
    }

    /**
     * Writes high, low and status in that order, nulls included, into the object that obj() has
     * opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowTelemetrySite.AirTemperature,
    ) {
      writer.name("high")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.high)
      writer.name("low")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.low)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
