/*
 * One Room row per camera uuid, recording whether that camera is hidden on the map.
 */
package com.galrotra.hunt.trailcameras.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trail_cameras")
data class TrailCamerasEntity(
    @PrimaryKey
    val uuid: String,
    val hiddenOnMap: Boolean,
)
