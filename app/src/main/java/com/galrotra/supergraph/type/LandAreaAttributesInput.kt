/*
 * Holds optional land ownership, purposes and game types for a land area; Absent leaves a field
 * unset, unlike an explicit Optional.Present(null).
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LandAreaAttributesInput (
  val landOwnership: Optional<String?> = Optional.Absent,
  val landPurposes: Optional<List<String>?> = Optional.Absent,
  val gameTypes: Optional<List<String>?> = Optional.Absent
)
