package com.galrotra.offlinemaps.data.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 2 gives each tileset its zoom range; tilesets saved before it start at zoom 8, the
 * models' default, with no upper bound.
 */
class OfflineMapsMigration001to002 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `offlinemap_tileset` ADD COLUMN `zMin` INTEGER NOT NULL DEFAULT 8")
        db.execSQL("ALTER TABLE `offlinemap_tileset` ADD COLUMN `zMax` INTEGER")
    }
}
