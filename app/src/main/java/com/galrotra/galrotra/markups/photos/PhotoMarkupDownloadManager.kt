/*
 * Schedules and cancels one download worker per photo. Each worker is keyed by a work name built
 * from the photo's id, so repeated requests and cancellation reach the same work.
 */
package com.galrotra.galrotra.markups.photos

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.galrotra.galrotra.utils.getContext

/**
 * Downloads the server's copy of markup photos through WorkManager, one unique work a photo, run
 * once the device is online.
 */
object PhotoMarkupDownloadManager {

    fun enqueueSinglePhotoMarkupDownload(photo: PhotoModel) {
        val request = OneTimeWorkRequestBuilder<PhotoMarkupDownloadWorker>()
            .setInputData(workDataOf(PhotoMarkupDownloadWorker.PHOTO_ID to photo.id))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // With KEEP, a new request is ignored while work under that name is still unfinished, so
        // enqueueing twice downloads once.
        WorkManager.getInstance(getContext()).enqueueUniqueWork(workName(photo), ExistingWorkPolicy.KEEP, request)
    }

    fun cancelDownloadPhotoWorker(photo: PhotoModel) {
        WorkManager.getInstance(getContext()).cancelUniqueWork(workName(photo))
    }

    /**
     * Photo 12 gives download_photo_markup_12. An unsaved photo still has id 0 and would share one
     * name.
     */
    private fun workName(photo: PhotoModel) = "download_photo_markup_${photo.id}"
}
