/*
 * Pushes the list read from Track.allIncludingDeleted to each subscriber as one item when it
 * subscribes.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.tracks.Track
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object AllTracksOnSubscribe : ObservableOnSubscribe<List<Track>> {
    override fun subscribe(it: ObservableEmitter<List<Track>>) {
        it.onNext(Track.allIncludingDeleted)
    }
}
