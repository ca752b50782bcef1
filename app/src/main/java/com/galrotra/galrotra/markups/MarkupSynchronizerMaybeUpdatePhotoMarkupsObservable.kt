package com.galrotra.galrotra.markups

import com.galrotra.galrotra.account.Viewer
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Observable that emits a stream of Pair<Markup, List<Photo>>.
 *
 * These Pairs represent Markups with Photos to be updated in the datastore.
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsObservable(
    private val apiMarkups: List<APIMarkup>,
    private val viewer: Viewer?
) : ObservableOnSubscribe<Pair<MarkupModel, List<APIPhoto>>> {
    override fun subscribe(emitter: ObservableEmitter<Pair<MarkupModel, List<APIPhoto>>>) {
        // Markups without attachments, or for which fromAPIMarkup returns null, produce no pair.
        apiMarkups
            .filter { markup: APIMarkup -> markup.attachments != null }
            .forEach { markup: APIMarkup ->
                MarkupModel.fromAPIMarkup(markup, viewer)?.let { savedMarkup ->
                    val photos = markup.attachments?.photos
                    // A null photo list is skipped. An empty list is still emitted as a pair with
                    // no photos.
                    photos?.let { emitter.onNext(Pair(savedMarkup, it)) }
                }
            }

        // Completes after the loop, so an empty input completes without emitting.
        emitter.onComplete()
    }
}
