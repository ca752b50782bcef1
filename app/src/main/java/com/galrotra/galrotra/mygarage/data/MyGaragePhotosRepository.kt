package com.galrotra.galrotra.mygarage.data

import com.galrotra.galrotra.mygarage.data.room.MyGarageDatabase
import com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoStatus

/**
 * The garage photos kept on the device while they are uploaded.
 */
class MyGaragePhotosRepository(db: MyGarageDatabase) {
    private val dao = db.myGaragePhotoDao()

    /** Removes the ride's photos that are in any of [statuses]. */
    suspend fun deletePhotosWithStatusByRideId(rideId: String, statuses: List<MyGaragePhotoStatus>) {
        dao.deletePhotosWithStatusByRideId(rideId, statuses)
    }
}
