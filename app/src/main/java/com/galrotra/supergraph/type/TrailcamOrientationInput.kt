/*
 * Carries the optional integers watchStart and watchEnd for a camera's orientation.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailcamOrientationInput (
  val watchStart: Optional<Int?> = Optional.Absent,
  val watchEnd: Optional<Int?> = Optional.Absent
)
