/*
 * Selects a ski tour region preview: id, name, the danger rating of each avalanche forecast, a
 * zone count from the zones connection, and, for each telemetry site, the snow accumulation value
 * and snow depth. Each nested list feeds one object field of __root and is declared above it, so
 * it is set before __root is built.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowTelemetryMeasurement
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZoneConnection

object SkiTourRegionPreviewModelSelections {
  private val __avalancheForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build()
  )

  private val __zonesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build()
  )

  private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * snowAccumulation is a non-null SnowTelemetryMeasurement object whose only selected field,
   * value, is nullable. snowDepth is read directly as a nullable float.
   */
  private val __snowTelemetrySite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowAccumulation",
      type = SnowTelemetryMeasurement.type.notNull()
    ).selections(__snowAccumulation).build(),
    CompiledField.Builder(
      name = "snowDepth",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * avalancheForecasts and snowTelemetrySites are both [T!]: each list may be null as a whole but
   * holds no null entries. zonesConnection is a nullable object from which only count is read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.notNull().list()
    ).selections(__avalancheForecast).build(),
    CompiledField.Builder(
      name = "zonesConnection",
      type = SnowZoneConnection.type
    ).selections(__zonesConnection).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list()
    ).selections(__snowTelemetrySite).build()
  )
}
