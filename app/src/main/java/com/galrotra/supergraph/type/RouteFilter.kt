package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A filter on routes: by their identifiers, their typenames or the vehicle types they suit.
 */
data class RouteFilter(
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typename: Optional<List<String>?> = Optional.Absent,
  val vehicleTypes: Optional<List<String>?> = Optional.Absent,
)
