package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A filter on a list of strings: matching any one of the given strings, or equal to one of them.
 */
data class StringsFilter(
  val containsOne: Optional<List<String>?> = Optional.Absent,
  val EQ: Optional<List<String>?> = Optional.Absent,
)
