/*
 * Builds MBTiles files in a temporary folder and opens each one as an MBTilesSource. Each file is
 * a SQLite database whose tiles table holds one row for each zoom passed in. The test checks that
 * a source's min and max zoom come from those rows whatever order they were inserted in, and that
 * a mixed list of vector, raster and raster-basemap sources sorts by identifier.
 */
package com.galrotra.galrotra.offline.sources

import android.database.sqlite.SQLiteDatabase
import com.galrotra.galrotra.offline.mbtiles.MBTilesSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline map sources on their MBTiles files: their zoom range and their order. */
@RunWith(RobolectricTestRunner::class)
class OfflineSourcesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun mbtiles(name: String, vararg zooms: Int): MBTilesSource {
        val path = folder.root.resolve("$name.mbtiles").path
        SQLiteDatabase.openOrCreateDatabase(path, null).use { db ->
            db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            // Only zoom_level varies between rows; every row has column 0, row 0 and the same
            // one-byte blob.
            zooms.forEach { db.execSQL("INSERT INTO tiles VALUES (?, 0, 0, x'00')", arrayOf(it)) }
        }
        return MBTilesSource(path)
    }

    @Test
    fun aSourceTakesItsFilesZoomRangeAndSourcesSortByIdentifier() {
        // The zooms are inserted unsorted as 14, 8, 11, so the expected 8 and 14 must come from
        // the rows as a whole and not from the first or last insert.
        val topo = mbtiles("topo", 14, 8, 11)
        assertEquals(8f, topo.minZoom)
        assertEquals(14f, topo.maxZoom)
        // With no rows there is no zoom to read, and the source reports 0 for its max zoom.
        val empty = mbtiles("empty")
        assertEquals(0f, empty.maxZoom)

        val sources = listOf<IOfflineSource>(
            OfflineVectorSource("hunt", empty),
            OfflineRasterSource("aerial", topo, "jpg"),
            OfflineRasterBasemapSource("Topo", topo, "png"),
        )
        // The expected order puts the capitalized "Topo" ahead of "aerial" and "hunt".
        assertEquals(listOf("Topo", "aerial", "hunt"), sources.sorted().map { it.identifier })
        assertEquals("image/jpg", (sources[1] as IOfflineRasterSource).contentType)
    }
}
