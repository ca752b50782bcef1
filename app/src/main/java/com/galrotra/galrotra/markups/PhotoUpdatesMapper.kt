/*
 * Wraps a markup and its server photo list in a deferred Observable that refreshes stored URLs for
 * photos both sides share, running only on subscription.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object PhotoUpdatesMapper : Function<Pair<MarkupModel, List<APIPhoto>>, ObservableSource<PhotoModel>> {
    @Throws(Exception::class)
    override fun apply(
        pair: Pair<MarkupModel, List<APIPhoto>>
    ): ObservableSource<PhotoModel> {

        val (markup, photos) = pair
        return Observable.create(PhotoUpdatesSubscriber(photos, markup))
    }
}
