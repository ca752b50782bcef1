package com.galrotra.core.map.domain

/**
 * A map tile's address: zoom [z], column [x] from the west and row [y] from the north.
 */
data class TileCoordinates(val z: Int, val x: Int, val y: Int)
