/*
 * Holds a required latitude and longitude as Doubles, with no range check.
 */
package com.galrotra.supergraph.type

data class PointInput (
  val latitude: Double,
  val longitude: Double
)
