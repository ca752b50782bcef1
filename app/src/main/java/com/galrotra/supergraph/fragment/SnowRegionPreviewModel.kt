package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A snow region as discover lists it: its avalanche forecasts, its telemetry sites and the cover
 * photos of its guides.
 */
data class SnowRegionPreviewModel(
  val id: String,
  val name: String?,
  val avalancheForecasts: List<AvalancheForecast>?,
  val snowTelemetrySites: List<SnowTelemetrySite>?,
  val guides: List<Guide>,
) : Fragment.Data {
  data class AvalancheForecast(
    val dangerRating: Int?,
    val id: String,
  )

  data class SnowTelemetrySite(
    val __typename: String,
    val snowTelemetrySitePreviewModel: SnowTelemetrySitePreviewModel,
  )

  data class Guide(
    val coverPhoto: CoverPhoto?,
  )

  data class CoverPhoto(
    val contentUrl: String?,
  )
}
