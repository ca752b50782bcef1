package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Observable that emits a stream of simple java objects bound to a Markup: Photos.
 *
 * Emits the PhotoModel saved to the database for each APIPhoto passed in.
 */
internal class MarkupSynchronizerMaybeAddPhotoMarkupsPhotoObservable(private val photos: List<APIPhoto>, private val markup: MarkupModel) : ObservableOnSubscribe<PhotoModel> {
    override fun subscribe(emitter: ObservableEmitter<PhotoModel>) {
        // Saves every API photo in list order, whether or not it is already stored. An empty list
        // only completes.
        photos.forEach { photo ->
            emitter.onNext(PhotoModel.createAndSaveFromAPI(markup, photo))
        }

        emitter.onComplete()
    }
}
