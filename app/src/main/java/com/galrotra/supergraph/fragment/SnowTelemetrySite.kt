/*
 * Carries a telemetry site's identity, position and latest readings. The three nested reading
 * objects are always present, but every value and status inside them may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point
import java.time.ZonedDateTime

/**
 * A snow telemetry site (the `snowTelemetrySite` fragment) with its readings over the query's intervals.
 */
data class SnowTelemetrySite(
  val siteNumber: String?,
  val id: String,
  val elevation: Double?,
  val stationId: String?,
  val name: String?,
  val location: Point?,
  val snowAccumulation: SnowAccumulation,
  val snowDepth: Double?,
  val snowDensity: SnowDensity,
  val airTemperature: AirTemperature,
  val lastObservationAt: ZonedDateTime?,
  val __typename: String,
) : Fragment.Data {
  data class SnowAccumulation(
    val value: Double?,
    val status: String?,
  )

  data class SnowDensity(
    val value: Double?,
    val status: String?,
  )

  /**
   * Holds a high and a low reading that share one status.
   */
  data class AirTemperature(
    val high: Double?,
    val low: Double?,
    val status: String?,
  )
}
