package com.galrotra.galrotra.markups.photos

/**
 * Queues a markup photo for upload to the photo host. The first commit holds no upload to that
 * host (nor its worker), so a queued photo is kept on the device as waiting for its upload.
 */
object PhotoMarkupUploadManager {

    fun enqueueSinglePhotoMarkupUpload(photo: PhotoModel) {
        photo.uploadStatus = PhotoModel.UploadStatus.PENDING
        photo.save()
    }
}
