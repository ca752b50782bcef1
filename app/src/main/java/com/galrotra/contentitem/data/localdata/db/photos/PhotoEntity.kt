/*
 * Room entity for the photo table, one row per photo, with columns matching those the migrations
 * create.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.talretro.domain.data.PhotoDownloadStatus
import com.talretro.domain.data.PhotoOrigin
import com.talretro.domain.data.PhotoUploadStatus
import kotlinx.datetime.Instant

/**
 * The unique index on uuid lets content_item_photo_join use uuid as its foreign key parent.
 * Inserting a second row with the same uuid fails.
 */
@Entity(
    tableName = "photo",
    indices = [Index(value = ["uuid"], unique = true)]
)
/**
 * Because id uses autoGenerate, new entities pass 0, which the insert adapter turns into NULL so
 * that an id is assigned. Instant and status fields are stored through RoomTypeConverters.
 */
data class PhotoEntity(
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "created_at") val createdAt: Instant,
    @ColumnInfo(name = "updated_at") val updatedAt: Instant,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean,
    @ColumnInfo(name = "local_uri") val localURI: String?,
    @ColumnInfo(name = "download_path") val downloadPath: String?,
    @ColumnInfo(name = "thumbnail_path") val thumbnailPath: String?,
    @ColumnInfo(name = "is_photo_asset_on_server") val isPhotoAssetOnServer: Boolean,
    @ColumnInfo(name = "upload_attempts") val uploadAttempts: Int?,
    @ColumnInfo(name = "upload_status") val uploadStatus: PhotoUploadStatus,
    @ColumnInfo(name = "download_status") val downloadStatus: PhotoDownloadStatus,
    @ColumnInfo(name = "origin") val origin: PhotoOrigin?
)
