/*
 * Writes a small MBTiles file with the raw SQLite API, then reads it back through
 * MBTiles.getTile(zoom, column, y). Rows are looked up by the flipped TMS row, so at zoom z the
 * stored row is 2^z − 1 − y.
 */
package com.galrotra.offlinemaps.mbtiles

import android.database.sqlite.SQLiteDatabase
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MBTilesTest {
    private val folder = RuntimeEnvironment.getApplication().filesDir

    @Test
    fun readsATileByXyzFromTheTmsRowsOfTheFileAndNothingElse() {
        val file = File(folder, "region.mbtiles")
        // The use block closes the database, so the file is complete before MBTiles opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE metadata (name TEXT, value TEXT)")
            db.execSQL("CREATE TABLE tiles (zoom_level INTEGER, tile_column INTEGER, tile_row INTEGER, tile_data BLOB)")
            db.execSQL("INSERT INTO metadata VALUES (?, ?)", arrayOf("format", "pbf"))
            // XYZ (2, 1, 0) is TMS row 3 at zoom 2.
            db.execSQL("INSERT INTO tiles VALUES (?, ?, ?, ?)", arrayOf(2, 1, 3, byteArrayOf(1, 2, 3)))
            // At zoom 3 the flip is 8 − 1 − 2 = 5, so this row answers getTile(3, 2, 2).
            db.execSQL("INSERT INTO tiles VALUES (?, ?, ?, ?)", arrayOf(3, 2, 5, byteArrayOf(4)))
        }

        val tiles = MBTiles(file.path)
        assertArrayEquals(byteArrayOf(1, 2, 3), tiles.getTile(2, 1, 0))
        assertArrayEquals(byteArrayOf(4), tiles.getTile(3, 2, 2))
        // y 3 at zoom 2 flips to row 0, which holds no tile, so the result is null.
        assertNull(tiles.getTile(2, 1, 3))
        // No rows exist at zoom 4 at all.
        assertNull(tiles.getTile(4, 0, 0))
        // A path with no file behind it yields null rather than an exception.
        assertNull(MBTiles(File(folder, "missing.mbtiles").path).getTile(0, 0, 0))
    }
}
