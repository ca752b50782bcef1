package com.galrotra.galrotra.mygarage.photos

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import java.util.concurrent.TimeUnit

/**
 * Each upload retries with exponential backoff starting at 10 seconds (10, 20, 40…) and needs a
 * network. It falls back to regular work when the expedited quota runs out. The ride id goes under
 * the "vehicleUUID" key, the same key the cleanup worker reads.
 */
class PhotoUploadManager {
    /**
     * Creates a work request that uploads one photo
     *
     * @param photoUUID id of photo
     * @param rideID rideID associated with photo
     */
    fun createUploadPhotoWorker(
        photoUUID: String,
        rideID: String,
    ): OneTimeWorkRequest {
        /**
         * NOTE: Args needs to be sent in the WorkRequest as inputData
         */
        return OneTimeWorkRequestBuilder<UploadPhotoWorker>()
            .setInputData(
                Data.Builder()
                    .putString("photoUUID", photoUUID)
                    .putString("vehicleUUID", rideID)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10L,
                TimeUnit.SECONDS
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setExpedited(
                OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            )
            .build()
    }
}
