/*
 * Repairs the photo tables in the step from schema 3 to 4. It reads photo's column list, and only
 * when no uuid column is found does it drop the join table and photo, then recreate both with the
 * same definitions as the 1-to-2 migration. When uuid is present nothing changes, so existing
 * photo rows are kept, and no other column is compared.
 */
package com.galrotra.contentitem.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object UserCreatedContentMigration003to004 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Recreate the photo tables when the existing photo table has no 'uuid' column
        val hasUuid = db.query("PRAGMA table_info(`photo`)").use { cursor ->
            val idxName = cursor.getColumnIndex("name")
            generateSequence { if (cursor.moveToNext()) cursor else null }
                .any { cursor.getString(idxName) == "uuid" }
        }
        if (!hasUuid) {
            // The join table is dropped before photo, which it references, and the rows in both
            // tables are lost.
            db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")
            db.execSQL("DROP TABLE IF EXISTS `photo`")

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `photo` (
                  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  `uuid` TEXT NOT NULL,
                  `created_at` INTEGER NOT NULL,
                  `updated_at` INTEGER NOT NULL,
                  `is_deleted` INTEGER NOT NULL,
                  `local_uri` TEXT,
                  `download_path` TEXT,
                  `thumbnail_path` TEXT,
                  `is_photo_asset_on_server` INTEGER NOT NULL,
                  `upload_attempts` INTEGER,
                  `upload_status` TEXT NOT NULL,
                  `download_status` TEXT NOT NULL,
                  `origin` TEXT
                )
                """.trimIndent()
            )

            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo`(`uuid`)")

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `content_item_photo_join` (
                  `photo_id` TEXT NOT NULL,
                  `content_item_id` TEXT NOT NULL,
                  `timestamp` INTEGER NOT NULL,
                  PRIMARY KEY(`photo_id`, `content_item_id`),
                  FOREIGN KEY(`photo_id`) REFERENCES `photo`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE,
                  FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join`(`photo_id`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join`(`content_item_id`)")
        }
    }
}
