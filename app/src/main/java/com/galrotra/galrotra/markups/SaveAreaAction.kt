/*
 * Uploads an area's markup payloads one after another on the IO scheduler and records the server
 * outcome on the area. Each response is stored locally, and a transport error marks the area as
 * not on the server.
 */
package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.retrofit.XgpsAPI
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SaveAreaAction(
    private val area: Area,
    private val xgpsAPI: XgpsAPI
) : () -> Unit {
    override fun invoke() {
        APIMarkup.fromMarkup(area)
            .concatMap {
                xgpsAPI.saveArea(it.buildXGPSRequestBody())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onNext = { response ->
                when {
                    // Any status below 400 counts as saved; for example, 201 sets onServer. A 500
                    // that is not an already-exists error clears onServer.
                    response.code() < 400 -> area.onServer = true
                    MarkupSynchronizer.isAlreadyExistsErrorResponse(response) -> {
                        area.onServer = true
                        area.aheadOfServer = true
                    }
                    else -> {
                        MarkupSynchronizer.logUnhandledErrorResponse("saveArea failed", response)
                        area.onServer  = false
                    }
                }
                area.saveDB()
            }, onError = {
                FirebaseCrashlytics.getInstance().recordException(it)
                area.onServer = false
                area.saveDB()
            })
    }
}
