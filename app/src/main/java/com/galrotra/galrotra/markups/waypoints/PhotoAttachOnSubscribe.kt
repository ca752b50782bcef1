/*
 * Serves as the source for a Maybe that saves a photo from a Uri against the waypoint's markup and
 * queues it for upload. It then emits the markup's current list of photos that are not removed and
 * can be displayed.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupUploadManager
import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

internal class PhotoAttachOnSubscribe(
    private val waypoint: Waypoint,
    private val uri: Uri,
) : MaybeOnSubscribe<List<PhotoModel>> {
    override fun subscribe(emitter: MaybeEmitter<List<PhotoModel>>) {
        // When no markup exists for the waypoint's uuid, nothing is saved and the Maybe completes
        // empty.
        MarkupModel.getMarkupModelForUUID(waypoint.uuid)?.let { markupModel ->
            val photoModel = PhotoModel.createAndSaveFromURI(markupModel, uri)
            PhotoMarkupUploadManager.enqueueSinglePhotoMarkupUpload(photoModel)
            // blockingGet waits for the photo fetch inside subscribe, which blocks whichever
            // thread subscribes.
            emitter.onSuccess(
                PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup(
                    uuid = markupModel.uuid,
                ).blockingGet()
            )
        }
        // After onSuccess the Maybe has already terminated, so this call has an effect only in the
        // case where no markup exists.
        emitter.onComplete()
    }
}
