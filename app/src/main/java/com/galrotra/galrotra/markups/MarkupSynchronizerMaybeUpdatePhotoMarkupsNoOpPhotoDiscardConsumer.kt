/*
 * Function object that receives a PhotoModel and discards it without any side effects.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel

internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoDiscardConsumer :
    (PhotoModel) -> Unit {
    override fun invoke(photoModel: PhotoModel) {
        /* no-op */
    }
}
