/*
 * Moves the schema from version 1 to 2. The folder join table is renamed aside, created again
 * under its old name, filled from the renamed copy, and the copy is dropped before the indexes are
 * added. The photo tables are then dropped and rebuilt empty, so any rows they held are discarded.
 * Each step relies on the table state that the step before it left.
 */
package com.galrotra.contentitem.data.localdata.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Recreates the content_item_folder_join table with foreign keys to collection and
 * content_item, keeping its rows, and recreates the photo tables.
 */
object UserCreatedContentMigration001to002 : Migration(1, 2) {
    /**
     * SQLite cannot add foreign keys to an existing table with ALTER TABLE, so the table is
     * rebuilt instead. The rename must come first so that the new table can take the original
     * name. If the old table holds two rows with the same collection and item pair, or a NULL in a
     * NOT NULL column, the copy fails and migrate throws.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        // 1) Rename old table
        db.execSQL("ALTER TABLE content_item_folder_join RENAME TO content_item_folder_join_old")

        // 2) Create new table
        db.execSQL(
            """
            CREATE TABLE content_item_folder_join (
                collection_id TEXT NOT NULL,
                content_item_id TEXT NOT NULL,
                is_on_server INTEGER NOT NULL,
                added_at INTEGER NOT NULL,
                removed_at INTEGER,
                type TEXT NOT NULL,
                PRIMARY KEY(collection_id, content_item_id),
                FOREIGN KEY(collection_id) REFERENCES collection(uuid) ON DELETE CASCADE,
                FOREIGN KEY(content_item_id) REFERENCES content_item(content_item_id) ON DELETE CASCADE
            )
            """.trimIndent()
        )

        // 3) Copy rows
        db.execSQL(
            """
            INSERT INTO content_item_folder_join (
                collection_id, content_item_id, is_on_server, added_at, removed_at, type
            )
            SELECT collection_id, content_item_id, is_on_server, added_at, removed_at, type
            FROM content_item_folder_join_old
            """.trimIndent()
        )

        // 4) Drop old table
        db.execSQL("DROP TABLE content_item_folder_join_old")

        // 5) Create indexes
        db.execSQL("CREATE INDEX IF NOT EXISTS index_content_item_folder_join_collection_id ON content_item_folder_join(collection_id)")
        // Room compares the migrated schema with its entities, so these index names and columns
        // must match what the join entity declares.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_content_item_folder_join_content_item_id ON content_item_folder_join(content_item_id)")

        // 6) Create photo tables (photo + content_item_photo_join)
        // remove existing tables if applicable
        db.execSQL("DROP TABLE IF EXISTS `photo`")
        // Dropping first means the CREATE TABLE IF NOT EXISTS statements below always build these
        // definitions rather than keep an older table of the same name.
        db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")

        // Create photo table with an auto-increment id and a unique uuid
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
        // content_item_photo_join references photo(uuid), and SQLite accepts a foreign key parent
        // column only if it is the primary key or has a unique index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo`(`uuid`)")

        // photo_id holds the photo's uuid text, not its numeric id. Deleting the photo or the
        // content item removes the matching rows.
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
