/*
 * Carries an optional brand and model for a camera make, each omitted when Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailcamMakeInput (
  val brand: Optional<String?> = Optional.Absent,
  val model: Optional<String?> = Optional.Absent
)
