package com.galrotra.galrotra.markups.photos

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galrotra.galrotra.utils.getContext

/**
 * Queues a markup photo for upload to the photo host. The app holds no upload to that
 * host (nor its worker), so a queued photo is kept on the device as waiting for its upload. A
 * photo's upload work, were one enqueued, is unique by the photo's id: it is queried and cancelled
 * by that name.
 */
object PhotoMarkupUploadManager {

    fun enqueueSinglePhotoMarkupUpload(photo: PhotoModel) {
        photo.uploadStatus = PhotoModel.UploadStatus.PENDING
        photo.save()
    }

    fun queryUploadPhotoWorker(photo: PhotoModel): LiveData<List<WorkInfo>> =
        WorkManager.getInstance(getContext()).getWorkInfosForUniqueWorkLiveData(workName(photo))

    fun cancelUploadPhotoWorker(photo: PhotoModel) {
        WorkManager.getInstance(getContext()).cancelUniqueWork(workName(photo))
    }

    private fun workName(photo: PhotoModel) = "upload_photo_markup_${photo.id}"
}
