/*
 * Converts between geographic points and tile coordinates using the standard Web Mercator tile
 * grid, where zoom z has 2^z columns and 2^z rows and y grows southward. Points become tiles
 * through getTileForPoint. Ancestor lookup goes the other way: it turns a tile's centre back into
 * degrees and then maps that point at the target zoom. Bounding-box lookup maps two corners and
 * fills the rectangle between them.
 */
package com.galrotra.core.map.domain

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toDegrees
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

object TileUtils {
    // returns the tile containing the given tile at the specified zoom
    fun getAncestorTileAtSpecifiedZoom(tile: TileCoordinates, atZoom: Int): TileCoordinates {
        // The tile's centre lies inside the ancestor at every lower zoom, away from the edges,
        // where rounding could tip a corner into the neighbouring tile.
        val z2: Double = getZoomConstant(tile.z)
        // Adding 0.5 takes the tile centre. For example, at z=1 with x=0, this gives 0.5 / 2 * 360
        // - 180 = -90 degrees.
        val longitudeDegree: Double = getLonDegrees(tile.x + 0.5, z2)
        val latitudeDegree: Double = getLatDegrees(tile.y + 0.5, z2)
        return getTileForPoint(ONXPoint(latitudeDegree, longitudeDegree), atZoom)
    }

    private fun getZoomConstant(z: Int): Double {
       return 2.0.pow(z.toDouble())
    }

    private fun getLonDegrees(x: Double, n: Double): Double {
        return x / n * 360 - 180
    }

    private fun getLatDegrees(y: Double, n: Double): Double {
        // This inverts the Mercator y projection. At y/n = 0.5 the sinh argument is 0, which gives
        // the equator, and smaller y gives more northern latitudes.
        val lat = atan(sinh(PI * (1 - 2 * y / n)))
        return lat.toDegrees()
    }

    fun getTileForPoint(point: ONXPoint, zoomLevel: Int): TileCoordinates {
        val twoPow = (1 shl zoomLevel).toDouble()
        val latRad = point.latitude / 180.0 * PI
        // Results are clamped to 0..2^z-1, so longitude 180 at zoom 2 gives 4.0, which becomes
        // column 3 instead of an out-of-range index.
        val x = ((point.longitude + 180.0) / 360 * twoPow).let { if (it < 0) 0 else if (it >= twoPow) twoPow.toInt() - 1 else it.toInt() }
        // The same clamp keeps latitudes beyond the Mercator limit in the top or bottom row. Near
        // the north pole the value goes negative and becomes row 0.
        val y = ((1 - asinh(tan(latRad)) / PI) * twoPow / 2).let { if (it < 0) 0 else if (it >= twoPow) twoPow.toInt() - 1 else it.toInt() }
        return TileCoordinates(zoomLevel, x, y)
    }

    fun getTilesForBoundingBox(bBox: ONXEnvelope, zoomLevel: Int): List<TileCoordinates> {
        // The upper-left corner gives the smallest x and y, and the lower-right corner gives the
        // largest, because y increases southward. If the first tile lies east of or below the
        // second, a range is empty and the list is empty.
        val topLeft = getTileForPoint(bBox.upperLeft, zoomLevel)
        val topRight = getTileForPoint(bBox.lowerRight, zoomLevel)
        return buildList {
            for (x in topLeft.x..topRight.x) {
                for (y in topLeft.y..topRight.y) {
                    add(TileCoordinates(zoomLevel, x, y))
                }
            }
        }
    }
}
