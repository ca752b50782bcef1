/*
 * Room access to the trail_cameras table: upserts one camera row at a time and reads back the
 * uuids flagged as hidden on the map.
 */
package com.galrotra.galrotra.trailcameras.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrotra.galrotra.trailcameras.data.room.entities.TrailCamerasEntity

@Dao
interface TrailCamerasDao {
    /**
     * REPLACE turns this into an upsert, where a row with the same uuid primary key is replaced;
     * Room returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTrailCamera(trailCamera: TrailCamerasEntity): Long

    @Query("SELECT uuid FROM trail_cameras WHERE hiddenOnMap = 1")
    suspend fun getTrailCameraUuidsHiddenOnMap(): List<String>
}
