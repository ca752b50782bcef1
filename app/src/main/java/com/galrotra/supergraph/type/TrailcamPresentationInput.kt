package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class TrailcamPresentationInput (
  val color: Optional<String?> = Optional.Absent
)
