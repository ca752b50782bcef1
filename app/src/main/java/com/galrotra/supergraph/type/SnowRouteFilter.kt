/*
 * Holds the optional criteria of a snow route query, covering rating, forecasts, purpose,
 * elevations, length, amenities, location, text, identity and status. Every field defaults to
 * Optional.Absent, so a filter built with only length set carries just that one criterion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Absent leaves a criterion out of the request entirely, while Optional.Present(null) sends an
 * explicit null. The backticked `null` field is a criterion that is literally named null.
 */
data class SnowRouteFilter (
  val atesRating: Optional<IntFilter?> = Optional.Absent,
  val avalancheForecasts: Optional<AvalancheForecastFilter?> = Optional.Absent,
  val purpose: Optional<SnowRoutePurposeFilter?> = Optional.Absent,
  val activityTypes: Optional<ActivityTypeFilter?> = Optional.Absent,
  val elevationGain: Optional<FloatFilter?> = Optional.Absent,
  val elevationLoss: Optional<FloatFilter?> = Optional.Absent,
  val elevationMax: Optional<FloatFilter?> = Optional.Absent,
  val elevationMin: Optional<FloatFilter?> = Optional.Absent,
  val elevationNetGain: Optional<FloatFilter?> = Optional.Absent,
  val length: Optional<FloatFilter?> = Optional.Absent,
  val promotionReasons: Optional<RoutePromotionReasonsFilter?> = Optional.Absent,
  val amenities: Optional<AmenityFilter?> = Optional.Absent,
  val location: Optional<LocationFilter?> = Optional.Absent,
  val geometry: Optional<GeometryFilter?> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent
)
