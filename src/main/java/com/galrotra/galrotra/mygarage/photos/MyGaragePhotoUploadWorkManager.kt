/*
 * Queues the photo upload pipeline for one ride under a unique work name built from the ride id.
 * It runs one upload request per new photo, then the update step, then the cleanup step.
 */
package com.galrotra.galrotra.mygarage.photos

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.galrotra.galrotra.mygarage.d

class MyGaragePhotoUploadWorkManager(
    private val workManager: WorkManager,
    private val photoUploadManager: PhotoUploadManager
) {
    companion object {
        fun getUniqueWorkName(rideId: String): String {
            return "my-garage-upload:uuid:$rideId"
        }
    }

    fun enqueueMyGaragePhotoUpload(rideId: String, newPhotoUUIDs: List<String>) {
        val uploadChain = newPhotoUUIDs.map { photoUUID ->
            photoUploadManager.createUploadPhotoWorker(
                photoUUID = photoUUID,
                rideID = rideId,
            )
        }.toMutableList()

        d("UPLOAD_PHOTO enqueuing ${uploadChain.size} photos for upload")

        // REPLACE cancels any unfinished chain already queued under this ride's name, and
        // WorkManager rejects an empty upload list. The update and cleanup requests start only
        // after every upload in the list has succeeded.
        workManager
            .beginUniqueWork(
                getUniqueWorkName(rideId = rideId),
                ExistingWorkPolicy.REPLACE,
                uploadChain
            )
            .then(createUpdateMyGaragePhotosWorker(rideId))
            .then(createCleanupMyGaragePhotosWorker(rideId))
            .enqueue()
    }
}
