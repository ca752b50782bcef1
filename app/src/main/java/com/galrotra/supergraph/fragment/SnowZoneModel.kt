/*
 * Models a snow zone with its scalar details, a required photo list, and optional lists of routes,
 * forecasts and telemetry sites. The routes list cannot hold null entries, but the forecast and
 * site lists can. Each nested type that wraps a whole fragment keeps __typename and id beside it,
 * read from the same JSON object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.SlopeAspect
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * A snow zone (the `snowZoneModel` fragment): its terrain, photos, region, routes, avalanche forecasts and
 * snow telemetry sites.
 */
data class SnowZoneModel(
  val id: String,
  val name: String?,
  val description: String?,
  val url: String?,
  val advice: String?,
  val aspects: List<SlopeAspect>?,
  val atesRating: Int?,
  val arrivalDirections: String?,
  val departureDirections: String?,
  val geometry: Geometry?,
  val location: Point?,
  val photos: List<Photo>,
  val region: Region?,
  val routes: List<Route>?,
  val avalancheForecasts: List<AvalancheForecast?>?,
  val snowTelemetrySites: List<SnowTelemetrySite?>?,
  val __typename: String,
) : Fragment.Data {
  data class Photo(
    val id: String,
    val name: String?,
    val contentUrl: String?,
  )

  data class Region(
    val id: String,
    val name: String?,
    val __typename: String,
  )

  /**
   * Pairs the route's own site summaries with the full route fragment, both parsed from one
   * object.
   */
  data class Route(
    val __typename: String,
    val snowTelemetrySites: List<SnowTelemetrySite1?>?,
    val id: String,
    val snowRouteModel: com.galrotra.supergraph.fragment.SnowRouteModel,
  )

  /**
   * Gives only a site's name, id and __typename; name may be null.
   */
  data class SnowTelemetrySite1(
    val name: String?,
    val id: String,
    val __typename: String,
  )

  /**
   * Wraps the full avalanche forecast fragment together with the typename and id read from the
   * same object.
   */
  data class AvalancheForecast(
    val __typename: String,
    val avalancheForecast: com.galrotra.supergraph.fragment.AvalancheForecast,
    val id: String,
  )

  /**
   * Wraps the full telemetry site fragment; the zone's list of these may itself be null and may
   * hold null entries.
   */
  data class SnowTelemetrySite(
    val __typename: String,
    val snowTelemetrySite: com.galrotra.supergraph.fragment.SnowTelemetrySite,
    val id: String,
  )
}
