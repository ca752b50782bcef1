/*
 * Upgrades the schema by running fixed DDL statements in order. The photo table and its uuid index
 * come first, then the join table linking photos to content items, then an index on each join
 * column. Room calls migrate once when it opens a version-2 file.
 */
package com.galrotra.contentitem.data.localdata.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Schema version 2 to 3: adds the photo table and its join table with content items.
@Suppress("ClassName")
class UserCreatedContentDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(
        db: SupportSQLiteDatabase,
    ) {
        // Statuses and origin are TEXT to match the name strings the converters write; the two
        // status columns are NOT NULL, so every photo row needs both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `local_uri` TEXT, `download_path` TEXT, `thumbnail_path` TEXT, `is_photo_asset_on_server` INTEGER NOT NULL, `upload_attempts` INTEGER, `upload_status` TEXT NOT NULL, `download_status` TEXT NOT NULL, `origin` TEXT)")
        // The join table's foreign key targets photo.uuid, and SQLite requires a foreign-key
        // parent column to be unique, so this index makes that reference valid.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo` (`uuid`)")
        // The composite key blocks duplicate photo–item links, and ON DELETE CASCADE drops link
        // rows when either parent row is deleted, provided foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_photo_join` (`photo_id` TEXT NOT NULL, `content_item_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`photo_id`, `content_item_id`), FOREIGN KEY(`photo_id`) REFERENCES `photo`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join` (`photo_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join` (`content_item_id`)")
    }
}
