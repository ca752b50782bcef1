package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Filters routes of any type: by their identifiers and by their GraphQL type names. A field left
 * Optional.Absent is not sent.
 */
data class RouteFilter(
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typename: Optional<List<String>?> = Optional.Absent,
)
