package com.galrotra.supergraph.type

/** A box on the map by its south-west and north-east corners, as a places filter takes it. */
data class Bounds(
  val southWest: PointInput,
  val northEast: PointInput,
)
