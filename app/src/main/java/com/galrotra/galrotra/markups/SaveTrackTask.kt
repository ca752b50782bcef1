/*
 * Uploads a track and records the server's answer on the track itself. Invoking the task turns the
 * track into APIMarkup items and sends each one, in order, through XgpsAPI.saveTrack. It then sets
 * onServer and aheadOfServer from the response, persists the track with saveDB and calls onFinish.
 * A transport error is reported to Crashlytics, marks the track as not on the server and still
 * saves and finishes. If no markup is emitted and nothing fails, neither handler runs and onFinish
 * is never called.
 */
package com.galrotra.galrotra.markups

import android.annotation.SuppressLint

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.tracks.Track

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

internal class SaveTrackTask(private val track: Track,
                    private val xgpsAPI: XgpsAPI,
                    private val onFinish: () -> Unit) : () -> Unit {
    override fun invoke() {
        saveTrack()
    }

    /**
     * The returned Disposable is dropped, so this class cannot cancel an upload once it has
     * started.
     */
    @SuppressLint("CheckResult")
    private fun saveTrack() {
        APIMarkup.fromMarkup(track)
            .concatMap { markup -> xgpsAPI.saveTrack(markup.buildXGPSRequestBody()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    if (it.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                        track.onServer = true
                    } else {
                        if (MarkupSynchronizer.isAlreadyExistsErrorResponse(it)) {
                            track.onServer = true
                            track.aheadOfServer = true
                        } else {
                            track.onServer = false
                            MarkupSynchronizer.logUnhandledErrorResponse("saveTrack failed", it)
                        }
                    }
                    track.saveDB()

                    onFinish()
                },
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    track.onServer = false
                    track.saveDB()

                    onFinish()
                }
            )
    }
}
