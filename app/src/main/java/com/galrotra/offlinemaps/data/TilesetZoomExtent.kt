/*
 * Plain tileset identifier with its maximum and minimum zoom levels, without JSON mapping.
 */
package com.galrotra.offlinemaps.data

data class TilesetZoomExtent(
    val tileset: String,
    val zMax: Int,
    val zMin: Int
)
