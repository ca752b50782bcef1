package com.galrotra.galrotra.offline.mbtiles

import android.database.sqlite.SQLiteDatabase

/**
 * An MBTiles file as a map source: its path and the zoom levels its tiles cover (0 to 0 when it
 * holds no tiles).
 */
class MBTilesSource(val path: String) {
    val minZoom: Float
    val maxZoom: Float

    init {
        var min = 0f
        var max = 0f
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT MIN(zoom_level), MAX(zoom_level) FROM tiles", null).use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    min = cursor.getFloat(0)
                    max = cursor.getFloat(1)
                }
            }
        }
        minZoom = min
        maxZoom = max
    }
}
