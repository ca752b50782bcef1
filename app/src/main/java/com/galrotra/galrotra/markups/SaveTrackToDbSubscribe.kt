/*
 * Completable source that writes the track with saveDB on subscription and then completes; if
 * saveDB throws, Completable.create sends an error instead.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.tracks.Track

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class SaveTrackToDbSubscribe(private val track: Track) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        track.saveDB()
        emitter.onComplete()
    }
}
