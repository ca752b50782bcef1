package com.galrotra.galrotra.mygarage.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One photo of a garage vehicle kept on the device while it is uploaded.
 */
@Entity(tableName = "my_garage_photos")
data class MyGaragePhotoEntity(
    @PrimaryKey
    val uuid: String,
    val rideId: String,
    val localUri: String?,
    val status: MyGaragePhotoStatus,
)
