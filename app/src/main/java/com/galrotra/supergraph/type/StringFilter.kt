/*
 * Holds the string comparisons of a filter: eq, neq, in, prefix and exclude.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * The in field is backticked because in is a Kotlin keyword, and its list may hold null elements.
 */
data class StringFilter (
  val eq: Optional<String?> = Optional.Absent,
  val neq: Optional<String?> = Optional.Absent,
  val `in`: Optional<List<String?>?> = Optional.Absent,
  val prefix: Optional<String?> = Optional.Absent,
  val exclude: Optional<String?> = Optional.Absent
)
