package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.photos.PhotoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Maps a Pair<Markup, List<Photo>> to a stream of added Photos.
 *
 * These Photos represent saved Photos associated with the targeted markup that are not yet stored locally.
 */
internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsAddMapper :
    Function<Pair<MarkupModel, List<APIPhoto>>, ObservableSource<PhotoModel>> {
    override fun apply(pair: Pair<MarkupModel, List<APIPhoto>>): ObservableSource<PhotoModel> {
        val markupModel = pair.first
        val apiPhotos = pair.second

        // Observable.create defers the lookup and saves until subscription. Each subscription
        // compares again with what is stored locally at that moment.
        return Observable.create(
            MarkupSynchronizerMaybeUpdatePhotoMarkupsAddedPhotoObservable(
                apiPhotos,
                markupModel
            )
        )
    }
}
