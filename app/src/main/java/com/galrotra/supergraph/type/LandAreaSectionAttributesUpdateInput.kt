/*
 * Carries the same optional fields as LandAreaSectionAttributesInput, plus an optional area Double
 * that the creation attributes lack.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LandAreaSectionAttributesUpdateInput (
  val area: Optional<Double?> = Optional.Absent,
  val countyNames: Optional<List<String>?> = Optional.Absent,
  val states: Optional<List<String>?> = Optional.Absent,
  val ownerNames: Optional<List<String>?> = Optional.Absent,
  val taxAddress: Optional<String?> = Optional.Absent
)
