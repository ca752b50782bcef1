package com.galrotra.galrotra.mygarage.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.galrotra.mygarage.data.room.dao.MyGaragePhotoDao
import com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoEntity

/**
 * The garage photos kept on the device until they are uploaded.
 */
@Database(entities = [MyGaragePhotoEntity::class], version = 1)
abstract class MyGarageDatabase : RoomDatabase() {
    abstract fun myGaragePhotoDao(): MyGaragePhotoDao
}
