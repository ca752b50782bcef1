package com.galrotra.offlinemaps.mbtiles

/**
 * The columns and rows (TMS) that an MBTiles file holds at one zoom level, bounds included.
 */
data class MBTilesBounds(
    val maxX: Int,
    val maxY: Int,
    val minX: Int,
    val minY: Int,
) {
    fun outside(x: Int, y: Int): Boolean = x < minX || x > maxX || y < minY || y > maxY
}
