/*
 * Writes one PhotoEntity into the photo table. createQuery supplies the INSERT text, and bind
 * fills its thirteen placeholders from the entity's fields. Instant, status and origin values are
 * converted through the converter instance held by PhotoDao_Impl, which is read only inside bind.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.talretro.domain.data.PhotoOrigin

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
)
internal class InsertPhotoEntityAdapter(
    database: RoomDatabase,
    private val dao: PhotoDao_Impl,
) : EntityInsertionAdapter<PhotoEntity>(database) {
    /**
     * OR ABORT makes a duplicate id or uuid fail the statement with a constraint error. nullif(?,
     * 0) turns id 0 into NULL, so SQLite assigns the next AUTOINCREMENT value, while id 42 is
     * stored as 42.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `photo` (`id`,`uuid`,`created_at`,`updated_at`,`is_deleted`,`local_uri`,`download_path`,`thumbnail_path`,`is_photo_asset_on_server`,`upload_attempts`,`upload_status`,`download_status`,`origin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Parameter indexes 1 to 13 follow the column order in createQuery, so adding or reordering a
     * column means renumbering every bind call.
     */
    protected override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.uuid)
        // A null from the converter binds NULL, which the NOT NULL created_at column rejects,
        // aborting the insert. The same holds for updated_at, upload_status and download_status.
        val _tmp: Long? = dao.__roomTypeConverters.fromInstant(entity.createdAt)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp)
        }
        val _tmp_1: Long? = dao.__roomTypeConverters.fromInstant(entity.updatedAt)
        if (_tmp_1 == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmp_1)
        }
        // Booleans are stored as 1 or 0 in INTEGER columns.
        val _tmp_2: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        val _tmpLocalURI: String? = entity.localURI
        if (_tmpLocalURI == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmpLocalURI)
        }
        val _tmpDownloadPath: String? = entity.downloadPath
        if (_tmpDownloadPath == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpDownloadPath)
        }
        val _tmpThumbnailPath: String? = entity.thumbnailPath
        if (_tmpThumbnailPath == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpThumbnailPath)
        }
        val _tmp_3: Int = if (entity.isPhotoAssetOnServer) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmpUploadAttempts: Int? = entity.uploadAttempts
        if (_tmpUploadAttempts == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpUploadAttempts.toLong())
        }
        val _tmp_4: String? = dao.__roomTypeConverters.fromPhotoUploadStatus(entity.uploadStatus)
        if (_tmp_4 == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmp_4)
        }
        val _tmp_5: String? = dao.__roomTypeConverters.fromPhotoDownloadStatus(entity.downloadStatus)
        if (_tmp_5 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmp_5)
        }
        // The nullable origin column accepts NULL if the converter returns null.
        val _tmp_6: PhotoOrigin? = entity.origin
        val _tmp_7: String? = dao.__roomTypeConverters.fromPhotoOrigin(_tmp_6)
        if (_tmp_7 == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmp_7)
        }
    }
}
