/*
 * Function object that takes a PhotoModel and does nothing with it.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel

internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoConsumer : (PhotoModel) -> Unit {
    override fun invoke(photoModel: PhotoModel) {
        /* no-op */
    }
}
