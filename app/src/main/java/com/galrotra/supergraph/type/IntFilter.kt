/*
 * Carries comparison operators for an integer field, each optional and independent of the others.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * `in` needs backticks because it is a Kotlin keyword; both its list and the list's elements may
 * be null.
 */
data class IntFilter (
  val eq: Optional<Int?> = Optional.Absent,
  val neq: Optional<Int?> = Optional.Absent,
  val `in`: Optional<List<Int?>?> = Optional.Absent,
  val gt: Optional<Int?> = Optional.Absent,
  val lt: Optional<Int?> = Optional.Absent,
  val gte: Optional<Int?> = Optional.Absent,
  val lte: Optional<Int?> = Optional.Absent
)
