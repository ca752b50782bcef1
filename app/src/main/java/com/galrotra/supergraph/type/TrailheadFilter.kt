/*
 * Collects optional criteria for selecting Trailheads, from text search and name matching to
 * location, geometry, identifiers, typenames and statuses. An absent field is left out of the
 * request, while a present null is sent as an explicit null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * The field named null needs backticks because null is a Kotlin keyword.
 */
data class TrailheadFilter (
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
