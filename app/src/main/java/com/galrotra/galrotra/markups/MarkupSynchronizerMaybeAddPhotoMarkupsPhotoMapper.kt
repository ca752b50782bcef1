package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Maps a Pair<Markup, List<Photo>> to a stream of Photos.
 *
 * These Photos represent saved Photos associated with the targeted markup.
 */
internal object MarkupSynchronizerMaybeAddPhotoMarkupsPhotoMapper : Function<Pair<MarkupModel, List<APIPhoto>>, ObservableSource<PhotoModel>> {
    override fun apply(pair: Pair<MarkupModel, List<APIPhoto>>): ObservableSource<PhotoModel> {
        val markupModel = pair.first
        val apiPhotos = pair.second

        // Observable.create defers the work: no photo is saved until the returned source is
        // subscribed, and each new subscription saves again.
        return Observable.create(MarkupSynchronizerMaybeAddPhotoMarkupsPhotoObservable(apiPhotos, markupModel))
    }
}
