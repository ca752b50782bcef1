package com.galrotra.galrotra.markups

import com.galrotra.galrotra.account.Viewer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Observable that emits a stream of Pair<Markup, List<Photo>>.
 *
 * These Pairs represent Markups with Photos to be added to the datastore.
 */
internal class MarkupSynchronizerMaybeAddPhotoMarkupsObservable(private val apiMarkups: List<APIMarkup>, private val viewer: Viewer?) : ObservableOnSubscribe<Pair<MarkupModel, List<APIPhoto>>> {
    /**
     * Only markups with attachments are considered, and a markup is skipped when fromAPIMarkup
     * returns null.
     */
    override fun subscribe(emitter: ObservableEmitter<Pair<MarkupModel, List<APIPhoto>>>) {
        apiMarkups
            .filter { markup: APIMarkup -> markup.attachments != null }
            .forEach { markup: APIMarkup ->
                MarkupModel.fromAPIMarkup(markup, viewer)?.let { savedMarkup ->
                    val photos = markup.attachments?.photos
                    // Nothing is emitted when the photo list is null, so each emitted pair carries
                    // a non-null list.
                    photos?.let { emitter.onNext(Pair(savedMarkup, it)) }
                }
            }

        // Completes after the loop, so an empty input completes without emitting.
        emitter.onComplete()
    }
}
