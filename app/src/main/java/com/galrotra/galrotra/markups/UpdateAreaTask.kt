/*
 * Pushes local changes to an existing area, addressed by its uuid, and records the result. Each
 * APIMarkup from the area is sent in order through XgpsAPI.updateArea. A status below 400 clears
 * aheadOfServer and sets onServer. Any other status is logged and sets aheadOfServer to true and
 * onServer to false. A transport error goes to Crashlytics and sets only aheadOfServer, leaving
 * onServer unchanged. The area is saved with saveDB in all three cases.
 */
package com.galrotra.galrotra.markups

import android.annotation.SuppressLint

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.retrofit.XgpsAPI

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import timber.log.Timber

internal class UpdateAreaTask(private val area: Area,
                     private val xgpsAPI: XgpsAPI) : () -> Unit {

    override fun invoke() {
        updateArea()
    }

    @SuppressLint("CheckResult")
    private fun updateArea() {
        APIMarkup.fromMarkup(area)
            .concatMap { markup -> xgpsAPI.updateArea(area.uuid, markup.buildXGPSRequestBody()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    if (it.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                        area.aheadOfServer = false
                        area.onServer = true
                    } else {
                        Timber.e("updateArea failed, ${MarkupSynchronizer.logMsgForResponseError(it)}")
                        area.aheadOfServer = true
                        area.onServer = false
                    }

                    area.saveDB()
                },
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                    area.aheadOfServer = true
                    area.saveDB()
                }
            )
    }
}
