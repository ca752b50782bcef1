/*
 * Sends a track's current state to the server without waiting and stores the outcome in its sync
 * flags. A response code below 400 clears isAheadOfServer and sets isOnServer. Any other code or a
 * stream error leaves the track marked ahead, and the track is saved locally in every case.
 */
package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.tracks.Track
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * [Track] analog of [UpdateWaypointAction].
 */
internal class UpdateTrackAction(private val track: Track, private val xgpsAPI: XgpsAPI) : () -> Unit {

    /**
     * Returns right away; the request and the flag updates run on io threads.
     */
    override fun invoke() {
        // concatMap sends one update request per emitted APIMarkup, one after another in order.
        APIMarkup.fromMarkup(track).concatMap {
            xgpsAPI.updateTrack(track.uuid, it.buildXGPSRequestBody())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onNext = { response ->
                if (response.code() < 400) {
                    // Success case - update the metadata
                    track.isAheadOfServer = false
                    track.isOnServer = true
                } else {
                    // Failure case - keep isAheadOfServer set to true
                    Timber.e("updateTrack failed, ${MarkupSynchronizer.logMsgForResponseError(response)}")
                    // For example a 409 or 500 ends here; isOnServer keeps its old value.
                    track.isAheadOfServer = true
                }
                track.saveDB()
            }, onError = { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
                track.isAheadOfServer = true
                track.saveDB()
            })
    }
}
