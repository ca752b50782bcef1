package com.galrotra.supergraph.type

/**
 * A map tile by its zoom and column/row.
 */
data class TileZXYInput(
  val z: Int,
  val x: Int,
  val y: Int,
)
