package com.galrotra.supergraph.type

/** A box on the map by its south-west and north-east corners. */
data class BoundsInput (
  val southWest: PointInput,
  val northEast: PointInput
)
