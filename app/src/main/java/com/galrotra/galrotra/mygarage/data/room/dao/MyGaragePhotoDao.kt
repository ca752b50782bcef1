/*
 * Declares the one delete the photo rows need: a ride's rows whose status is in the given list,
 * returning how many went.
 */
package com.galrotra.galrotra.mygarage.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoStatus

@Dao
interface MyGaragePhotoDao {
    @Query("DELETE FROM my_garage_photos WHERE rideId = :rideId AND status IN (:statuses)")
    suspend fun deletePhotosWithStatusByRideId(rideId: String, statuses: List<MyGaragePhotoStatus>): Int
}
