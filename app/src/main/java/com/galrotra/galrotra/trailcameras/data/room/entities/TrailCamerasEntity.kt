/*
 * Room row for one trail camera, keyed by its uuid, recording whether that camera is hidden on the
 * map.
 */
package com.galrotra.galrotra.trailcameras.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "trail_cameras",
)
data class TrailCamerasEntity(
    @PrimaryKey @ColumnInfo("uuid") val uuid: String,
    @ColumnInfo("hiddenOnMap") val hiddenOnMap: Boolean,
)
