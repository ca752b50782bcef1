/*
 * Writes one PhotoJoinEntity into content_item_photo_join. It binds the photo uuid, the content
 * item id and the converted timestamp in column order.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress(
    "NAME_SHADOWING",
    "LocalVariableName",
)
internal class InsertPhotoJoinEntityAdapter(
    database: RoomDatabase,
    private val dao: PhotoDao_Impl,
) : EntityInsertionAdapter<PhotoJoinEntity>(database) {
    /**
     * OR REPLACE deletes any existing row with the same photo and item pair before inserting, so
     * repeating a link updates its timestamp.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `content_item_photo_join` (`photo_id`,`content_item_id`,`timestamp`) VALUES (?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: PhotoJoinEntity) {
        statement.bindString(1, entity.photoId)
        statement.bindString(2, entity.contentItemId)
        val _tmp: Long? = dao.__roomTypeConverters.fromInstant(entity.timestamp)
        if (_tmp == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmp)
        }
    }
}
