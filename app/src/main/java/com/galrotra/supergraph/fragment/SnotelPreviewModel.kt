/*
 * Immutable result of the snotel preview fragment: id, snowAccumulation and airTemperature are
 * always present, while every reading inside them may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A snow telemetry station's latest readings.
 */
data class SnotelPreviewModel(
  val id: String,
  val stationId: String?,
  val name: String?,
  val elevation: Double?,
  val snowDepth: Double?,
  val snowAccumulation: SnowAccumulation,
  val airTemperature: AirTemperature,
) : Fragment.Data {
  data class SnowAccumulation(
    val value: Double?,
  )

  data class AirTemperature(
    val high: Double?,
    val low: Double?,
  )
}
