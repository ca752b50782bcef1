/*
 * Comparisons on a floating-point field: equality, inequality, membership and bounds. Fields left
 * Absent are not sent, and `in` is backquoted because in is a Kotlin keyword.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class FloatFilter (
  val eq: Optional<Double?> = Optional.Absent,
  val neq: Optional<Double?> = Optional.Absent,
  val `in`: Optional<List<Double?>?> = Optional.Absent,
  val gt: Optional<Double?> = Optional.Absent,
  val lt: Optional<Double?> = Optional.Absent,
  val gte: Optional<Double?> = Optional.Absent,
  val lte: Optional<Double?> = Optional.Absent
)
