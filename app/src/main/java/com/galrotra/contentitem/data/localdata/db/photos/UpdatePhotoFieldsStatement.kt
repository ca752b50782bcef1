/*
 * A reusable UPDATE that rewrites every mutable photo column for the row whose uuid is bound last,
 * at parameter 11. id, uuid and created_at stay unchanged, and an unknown uuid changes no rows.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class UpdatePhotoFieldsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String =
        "\n        UPDATE photo\n        SET updated_at = ?,\n            is_deleted = ?,\n            local_uri = ?,\n            download_path = ?,\n            thumbnail_path = ?,\n            is_photo_asset_on_server = ?,\n            upload_attempts = ?,\n            upload_status = ?,\n            download_status = ?,\n            origin = ?\n        WHERE uuid = ?\n    "
}
