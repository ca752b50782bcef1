/*
 * Room access for the per-camera map visibility flag: it writes one row keyed by uuid and reads
 * back the uuids currently hidden.
 */
package com.galrotra.hunt.trailcameras.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrotra.hunt.trailcameras.data.room.entities.TrailCamerasEntity

@Dao
interface TrailCamerasDao {

    /**
     * REPLACE turns an insert on an existing uuid into an overwrite; the returned Long is the row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTrailCamera(trailCamera: TrailCamerasEntity): Long

    @Query("select uuid from trail_cameras where hiddenOnMap = 1")
    suspend fun getTrailCameraUuidsHiddenOnMap(): List<String>
}
