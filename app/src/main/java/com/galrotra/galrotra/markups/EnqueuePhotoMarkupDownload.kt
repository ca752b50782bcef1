/*
 * Wraps PhotoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload as a function value that
 * queues one PhotoModel's download.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoMarkupDownloadManager
import com.galrotra.galrotra.markups.photos.PhotoModel

object EnqueuePhotoMarkupDownload : (PhotoModel) -> Unit {
    override fun invoke(model: PhotoModel) {
        PhotoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload(model)
    }
}
