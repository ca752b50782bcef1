/*
 * Adapts the download manager into a (PhotoModel) -> Unit function, so each photo passed in is
 * handed to enqueueSinglePhotoMarkupDownload.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoMarkupDownloadManager
import com.galrotra.galrotra.markups.photos.PhotoModel

/**
 * Function for enqueuing download Photo Markup Work.
 */
internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsEnqueueDownload : (PhotoModel) -> Unit {
    override fun invoke(addedPhoto: PhotoModel) {
        PhotoMarkupDownloadManager.enqueueSinglePhotoMarkupDownload(addedPhoto)
    }
}
