package com.galrotra.supergraph.type

data class PointInput (
  val lat: Double,
  val lon: Double
)
