/*
 * Copies the server's download and thumbnail URLs onto local photos whose UUIDs appear both in the
 * server list and among the markup's stored photos. The stream emits nothing and only completes,
 * repeating the saves on each subscription.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PhotoUpdatesSubscriber(
    private val photos: List<APIPhoto>,
    private val markup: MarkupModel
) : ObservableOnSubscribe<PhotoModel> {

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<PhotoModel>) {
        val photoUUIDs = photos.mapNotNull {
            it.uuid
        }

        val existing = PhotoMarkupJoin.fetchAllPhotosForMarkup(markup.uuid)
        val existingUUIDs = existing.mapNotNull {
            it.uuid
        }

        // Order follows the server list, and a UUID stored twice locally is matched twice; server
        // [a, b] against local [b, c] yields [b].
        val intersection = photoUUIDs.fold(mutableListOf<String>()) { acc, next ->
            acc.addAll(existingUUIDs.filter { next == it })
            acc
        }

        intersection.forEach { uuid ->
            val photo = photos.find { it.uuid == uuid }
            val uuid = photo?.uuid
            val url = photo?.url
            val thumbnailUrl = photo?.thumbnailUrl
            // An update needs both a UUID and a download URL, while a null thumbnail URL is still
            // written; photos getPhotoFromUUID cannot find are skipped.
            uuid?.let {
                url?.let {
                    PhotoModel.getPhotoFromUUID(uuid)?.let {
                        it.downloadPath = url
                        it.thumbnailPath = thumbnailUrl
                        it.save()
                    }
                }
            }
        }

        emitter.onComplete()
    }

}
