/*
 * Pushes local changes to an existing line, addressed by its uuid, and records the result. Each
 * APIMarkup from the line goes in order through XgpsAPI.updateLine. A status below 400 clears
 * aheadOfServer and sets onServer. A status of 400 or above is logged and sets aheadOfServer to
 * true. A transport error is sent to Crashlytics and also sets aheadOfServer to true. Neither
 * failure path changes onServer. There is no completion callback, and the line is saved with
 * saveDB after every outcome.
 */
package com.galrotra.galrotra.markups

import android.annotation.SuppressLint

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.retrofit.XgpsAPI

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import timber.log.Timber

internal class UpdateLineTask(private val line: Line,
                     private val xgpsAPI: XgpsAPI) : () -> Unit {
    override fun invoke() {
        updateLine()
    }

    @SuppressLint("CheckResult")
    private fun updateLine() {
        APIMarkup.fromMarkup(line)
            .concatMap { markup -> xgpsAPI.updateLine(line.uuid, markup.buildXGPSRequestBody()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    if (it.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                        line.aheadOfServer = false
                        line.onServer = true
                    } else {
                        line.aheadOfServer = true
                        Timber.e("updateLine failed, ${MarkupSynchronizer.logMsgForResponseError(it)}")
                    }

                    line.saveDB()
                },
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    line.aheadOfServer = true
                    line.saveDB()
                }
            )
    }
}
