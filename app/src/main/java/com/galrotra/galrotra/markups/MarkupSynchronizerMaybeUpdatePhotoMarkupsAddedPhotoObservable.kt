package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Observable that emits a stream of added simple java objects bound to a Markup: Photos.
 *
 * Emits the PhotoModel saved to the database for each APIPhoto not yet stored locally.
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsAddedPhotoObservable(
    private val apiPhotos: List<APIPhoto>,
    private val markup: MarkupModel
) : ObservableOnSubscribe<PhotoModel> {
    override fun subscribe(emitter: ObservableEmitter<PhotoModel>) {
        // Check to see if there are photos that have been added to the markup
        val updatedAPIPhotoUuids: List<String> = apiPhotos.mapNotNull { it.uuid }

        // Photos without a uuid on either side are left out of the comparison, so an API photo
        // with no uuid is never saved here.
        val localPhotoUuids: List<String> = PhotoMarkupJoin.fetchAllPhotosForMarkup(markup.uuid).mapNotNull { it.uuid }

        // minus keeps the API order and drops every uuid found locally. For example, API [a, b, c]
        // minus local [b] gives [a, c].
        val addedLocalPhotoUuids = updatedAPIPhotoUuids.minus(localPhotoUuids)

        addedLocalPhotoUuids.forEach { addedLocalPhotoUuid ->
            val addedPhoto = apiPhotos.find { it.uuid == addedLocalPhotoUuid }

            if (addedPhoto != null) {
                // Only new photos are saved and emitted. Photos already stored locally are not
                // touched here.
                emitter.onNext(PhotoModel.createAndSaveFromAPI(markup, addedPhoto))
            }
        }

        // With nothing new, this completes without emitting.
        emitter.onComplete()
    }
}
