package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A ski tour region as previews show it: its danger, its zone count and its latest snow.
 */
data class SkiTourRegionPreviewModel(
  val id: String,
  val name: String?,
  val avalancheForecasts: List<AvalancheForecast>?,
  val zonesConnection: ZonesConnection?,
  val snowTelemetrySites: List<SnowTelemetrySite>?,
) : Fragment.Data {
  data class AvalancheForecast(
    val dangerRating: Int?,
  )

  data class ZonesConnection(
    val count: Int?,
  )

  data class SnowTelemetrySite(
    val snowAccumulation: SnowAccumulation,
    val snowDepth: Double?,
  )

  data class SnowAccumulation(
    val value: Double?,
  )
}
