/*
 * Carries an optional RGBAColor for how a camera is shown.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.common.RGBAColor

data class TrailcamPresentationInput (
  val color: Optional<RGBAColor?> = Optional.Absent
)
