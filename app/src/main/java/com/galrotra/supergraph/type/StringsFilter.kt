package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A filter on a list of strings: matching any one of the given strings, equal to one of them, or in the given list.
 */
data class StringsFilter(
  val containsOne: Optional<List<String>?> = Optional.Absent,
  val EQ: Optional<List<String>?> = Optional.Absent,
  val _in: Optional<List<String>?> = Optional.Absent,
)
