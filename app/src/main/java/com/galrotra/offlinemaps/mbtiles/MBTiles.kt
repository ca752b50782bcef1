package com.galrotra.offlinemaps.mbtiles

import android.database.SQLException
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDatabase
import timber.log.Timber

/**
 * A simple MBTiles reader implementation.
 */
class MBTiles(private val path: String) {

    /**
     * These defaults stay when the metadata rows are absent, e.g. format stays "png".
     */
    private var isOverlay: Boolean = false
    private var imageFormat: String = "png"
    private val boundsMap: MutableMap<Int, MBTilesBounds> = mutableMapOf()
    private var maxLevel: Int = 0
    private var minLevel: Int = 0
    private var levelsDeep: Int = 0

    init {
        var db: SQLiteDatabase? = null
        try {
            // Open the MBTiles file as a SQLite readonly db
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)

            // See if this is an overlay
            var cursor = db.rawQuery(
                "SELECT value FROM metadata WHERE name = 'type'",
                null,
            )
            if (cursor.moveToFirst()) {
                isOverlay = cursor.getString(0).equals("overlay")
            }
            cursor.close()

            // Find out the file format
            cursor = db.rawQuery(
                "SELECT value FROM metadata WHERE name = 'format'",
                null,
            )
            if (cursor.moveToFirst()) {
                imageFormat = cursor.getString(0)
            }
            cursor.close()

            // Determine the min and max zoom levels
            cursor = db.rawQuery(
                "SELECT MAX(zoom_level), MIN(zoom_level) AS max_zoom FROM tiles",
                null,
            )
            if (cursor.moveToFirst()) {
                maxLevel = cursor.getInt(0)
                minLevel = cursor.getInt(1)
                levelsDeep = maxLevel + 1
            }
            cursor.close()

            // Create bounds for each zoom level to reduce SQL queries
            for (zoom in minLevel..maxLevel) {
                cursor = db.rawQuery(
                    "SELECT MAX(tile_column), MAX(tile_row), MIN(tile_column), MIN(tile_row) " +
                        "FROM tiles WHERE zoom_level = $zoom",
                    null,
                )
                if (cursor.moveToFirst()) {
                    boundsMap[zoom] = MBTilesBounds(
                        maxX = cursor.getInt(0),
                        maxY = cursor.getInt(1),
                        minX = cursor.getInt(2),
                        minY = cursor.getInt(3),
                    )
                }
                cursor.close()
            }
        } catch (e: SQLException) {
            // The error is logged, not rethrown. Fields keep whatever was read before the failure.
            // If nothing was read, only level 0 passes the range check in getTile.
            Timber.e(e)
        } finally {
            db?.close()
        }
    }

    /**
     * Takes XYZ coordinates and flips the row to TMS, e.g. level 2, row 0 becomes tile_row (4 - 1
     * - 0) = 3. Returns null for a level outside the file, a tile outside the cached bounds, or no
     * matching row.
     */
    fun getTile(level: Int, col: Int, row: Int): ByteArray? {
        var db: SQLiteDatabase? = null
        try {
            // Open the MBTiles file as a SQLite readonly db
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)

            // Convert XYZ to TMS Tile coordinates. XYZ starts from top left, TMS bottom left
            val gridRow = (1 shl level) - 1 - row

            // Skip zoom levels that are not in the file
            if (level < minLevel || level > maxLevel) {
                return null
            }

            // A level with no cached bounds skips this check and goes straight to the query.
            boundsMap[level]?.let { bounds ->
                if (bounds.outside(x = col, y = gridRow)) {
                    return null
                }
            }

            // See if we can find this tile
            val tileQuery = db!!.rawQuery(
                "SELECT tile_data FROM tiles " +
                    "WHERE zoom_level = $level AND tile_column = $col AND tile_row = $gridRow",
                null,
            )

            val image = if (tileQuery.moveToFirst()) {
                tileQuery.getBlob(0)
            } else {
                null
            }
            tileQuery.close()
            return image
        }
        // catch an inaccessible database exception, e.g. for a dummy tile database
        catch (e: SQLiteCantOpenDatabaseException) {
            Timber.e(e, "Dummy tile database was inaccessible")
            return null
        } finally {
            // Each call opens and closes its own handle, so no connection is held between calls.
            db?.close()
        }
    }
}
