/*
 * Describes a snow telemetry site: identifiers, elevation, location, snow depth, the last
 * observation time, and three measured series, each read over an interval supplied by the caller.
 * snowAccumulation, snowDensity and airTemperature each take an argument named interval, but each
 * binds it to a different operation variable (interval, snowDensityInterval,
 * airTemperatureInterval), so one query can ask for each series over its own span.
 * snowZoneModelSelections spreads __root over a zone's telemetry sites.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowTelemetryMeasurement
import com.galrotra.supergraph.type.SnowTelemetryTemperature
import com.galrotra.supergraph.type.Time

object snowTelemetrySiteSelections {
  /**
   * value and status are both nullable, sitting inside a measurement object that is non-null.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same two fields as __snowAccumulation on the same SnowTelemetryMeasurement type, but kept as
   * its own list for the snowDensity field.
   */
  private val __snowDensity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Adds status to the high and low pair that SnotelPreviewModelSelections reads for the same
   * temperature type.
   */
  private val __airTemperature: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "high",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "low",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The argument name and the variable name differ for two of the fields. With variables
   * interval=A and snowDensityInterval=B, accumulation is fetched for A and density for B. Because
   * each field's cache key includes its resolved interval value, the same site can hold several
   * intervals side by side.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "siteNumber",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stationId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = SnowTelemetryMeasurement.type.notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("interval").build()).value(CompiledVariable("interval")).build())).selections(__snowAccumulation).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowDensity",
      type = SnowTelemetryMeasurement.type.notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("interval").build()).value(CompiledVariable("snowDensityInterval")).build())).selections(__snowDensity).build(),
    CompiledField.Builder(
      name = "airTemperature",
      type = SnowTelemetryTemperature.type.notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("interval").build()).value(CompiledVariable("airTemperatureInterval")).build())).selections(__airTemperature).build(),
    CompiledField.Builder(
      name = "lastObservationAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
