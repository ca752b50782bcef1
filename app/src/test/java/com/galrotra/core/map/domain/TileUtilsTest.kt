/*
 * Checks TileUtils against fixed expectations. A point maps to one tile at a given zoom, and a
 * bounding box maps to every tile it covers. A tile maps to the ancestor that contains it at a
 * lower zoom. Tile equality is checked on the contents of its byte array.
 */
package com.galrotra.core.map.domain

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TileUtilsTest {

    @Test
    fun tilesForAPointAnEnvelopeAndAnAncestor() {
        assertEquals(TileCoordinates(10, 164, 357), TileUtils.getTileForPoint(ONXPoint(47.6, -122.3), 10))

        val envelope = ONXEnvelope(lowerLeft = ONXPoint(47.5, -122.45), upperRight = ONXPoint(47.7, -122.2))
        // The box spans columns 163 to 164 and rows 357 to 358 at zoom 10. The expected list runs
        // column by column, so the order of the result is part of the check.
        assertEquals(
            listOf(
                TileCoordinates(10, 163, 357), TileCoordinates(10, 163, 358),
                TileCoordinates(10, 164, 357), TileCoordinates(10, 164, 358)
            ),
            TileUtils.getTilesForBoundingBox(envelope, 10)
        )

        // Going from zoom 10 to zoom 7 drops three bits: 164 shr 3 is 20 and 357 shr 3 is 44.
        assertEquals(TileCoordinates(7, 20, 44), TileUtils.getAncestorTileAtSpecifiedZoom(TileCoordinates(10, 164, 357), 7))
    }

    @Test
    fun everyTileHasItsOwnAncestor() {
        for (x in 0 until 64) {
            for (y in 0 until 64) {
                for (atZoom in 0 until 6) {
                    // The ancestor is each index shifted right by the zoom difference; for
                    // example, x 37 at zoom 2 is 37 shr 4, which is 2.
                    val expected = TileCoordinates(atZoom, x shr (6 - atZoom), y shr (6 - atZoom))
                    assertEquals(expected, TileUtils.getAncestorTileAtSpecifiedZoom(TileCoordinates(6, x, y), atZoom))
                }
            }
        }
    }

    @Test
    fun pointsBeyondTheMapAreClampedToItsEdges() {
        // At zoom 2 the grid is 4 tiles wide, so indices run from 0 to 3. Longitude 180 must still
        // fall in the last column and -200 in the first.
        assertEquals(TileCoordinates(2, 3, 0), TileUtils.getTileForPoint(ONXPoint(89.9, 180.0), 2))
        assertEquals(TileCoordinates(2, 0, 3), TileUtils.getTileForPoint(ONXPoint(-89.9, -200.0), 2))
    }

    @Test
    fun tilesAreEqualByTheirBytes() {
        val coordinates = TileCoordinates(1, 0, 1)
        // Each Tile gets its own array with the same contents, so equals and hashCode must compare
        // bytes rather than array identity.
        assertEquals(Tile("topo", coordinates, 2, byteArrayOf(1, 2)), Tile("topo", coordinates, 2, byteArrayOf(1, 2)))
        assertEquals(Tile("topo", coordinates, 2, byteArrayOf(1, 2)).hashCode(), Tile("topo", coordinates, 2, byteArrayOf(1, 2)).hashCode())
        assertNotEquals(Tile("topo", coordinates, 2, byteArrayOf(1, 2)), Tile("topo", coordinates, 2, byteArrayOf(1, 3)))
    }
}
