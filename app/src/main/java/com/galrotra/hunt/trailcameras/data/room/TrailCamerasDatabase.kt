/*
 * Room database at schema version 1 that holds only the trail_cameras table and exposes its DAO;
 * Room implements the abstract class.
 */
package com.galrotra.hunt.trailcameras.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.hunt.trailcameras.data.room.dao.TrailCamerasDao
import com.galrotra.hunt.trailcameras.data.room.entities.TrailCamerasEntity

@Database(
    entities = [TrailCamerasEntity::class],
    version = 1
)
abstract class TrailCamerasDatabase : RoomDatabase() {

    abstract fun trailCamerasDao(): TrailCamerasDao

    companion object
}
