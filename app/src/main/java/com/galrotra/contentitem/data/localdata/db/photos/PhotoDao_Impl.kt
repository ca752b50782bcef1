/*
 * Implements PhotoDao by holding the database and building, once in init, two insertion adapters
 * and a shared UPDATE statement for the photo tables. Both adapters receive this object so that
 * they can reach __roomTypeConverters when binding values.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
)
public class PhotoDao_Impl(
    __db: RoomDatabase,
) : PhotoDao {
    private val __db: RoomDatabase

    private val __insertionAdapterOfPhotoEntity: EntityInsertionAdapter<PhotoEntity>

    private val __insertionAdapterOfPhotoJoinEntity: EntityInsertionAdapter<PhotoJoinEntity>

    private val __preparedStmtOfUpdatePhotoFields: SharedSQLiteStatement

    internal val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

    init {
        this.__db = __db
        this.__insertionAdapterOfPhotoEntity = InsertPhotoEntityAdapter(__db, this)
        this.__insertionAdapterOfPhotoJoinEntity = InsertPhotoJoinEntityAdapter(__db, this)
        this.__preparedStmtOfUpdatePhotoFields = UpdatePhotoFieldsStatement(__db)
    }

    public companion object {
        /**
         * Returns an empty list, so no converter classes are reported as required.
         */
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
