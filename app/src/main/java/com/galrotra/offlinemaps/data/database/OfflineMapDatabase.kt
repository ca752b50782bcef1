/*
 * Declares the Room database over three entity tables at schema version 2 and one DAO accessor per
 * table, which the concrete subclass implements; MIGRATIONS holds the one migration object kept
 * for this database.
 */
package com.galrotra.offlinemaps.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.migration.OfflineMapsMigration001to002
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel

@Database(
    entities = [
        OfflineMapDatabaseModel::class,
        OfflineMapTilesetDatabaseModel::class,
        OfflineMapUserDatabaseModel::class
    ],
    version = 2,
)
abstract class OfflineMapDatabase : RoomDatabase() {
    abstract fun offlineMapDao(): OfflineMapRoomDao
    abstract fun offlineMapUserRoomDao(): OfflineMapUserRoomDao
    abstract fun offlineMapTilesetDao(): OfflineMapTilesetDao

    companion object {
        val MIGRATIONS = arrayOf(OfflineMapsMigration001to002())
    }
}
