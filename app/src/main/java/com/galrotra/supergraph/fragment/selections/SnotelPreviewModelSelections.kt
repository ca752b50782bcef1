/*
 * Describes, as a static tree of field selections, what this preview reads from a snow station:
 * its id, station id, name, elevation and snow depth, plus two nested objects for snow
 * accumulation and air temperature. Each nested object has its own private list, which __root
 * attaches through selections(). Kotlin initializes an object's properties in declaration order,
 * so both private lists must stay above __root or __root would see them as null.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowTelemetryMeasurement
import com.galrotra.supergraph.type.SnowTelemetryTemperature

object SnotelPreviewModelSelections {
  /**
   * Only value is read here. snowTelemetrySiteSelections reads status as well on the same
   * SnowTelemetryMeasurement type.
   */
  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Reads just the high and low pair, with no status.
   */
  private val __airTemperature: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "high",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "low",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * id is the only non-null scalar, and any other scalar may come back null. snowAccumulation and
   * airTemperature are declared non-null, so a response with null for either does not fit this
   * shape.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "snowAccumulation",
      type = SnowTelemetryMeasurement.type.notNull()
    ).selections(__snowAccumulation).build(),
    CompiledField.Builder(
      name = "airTemperature",
      type = SnowTelemetryTemperature.type.notNull()
    ).selections(__airTemperature).build()
  )
}
