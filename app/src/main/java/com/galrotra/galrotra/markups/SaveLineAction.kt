/*
 * Sends a line's markup payloads in order to the server on the IO scheduler and stores the outcome
 * on the line. A status below 400 marks the line as on the server. An already-exists error also
 * marks it ahead of the server. Other failures and errors clear onServer, and every outcome is
 * saved locally.
 */
package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.retrofit.XgpsAPI
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SaveLineAction(
    private val line: Line,
    private val xgpsAPI: XgpsAPI
) : () -> Unit {
    override fun invoke() {
        APIMarkup.fromMarkup(line)
            .concatMap {
                xgpsAPI.saveLine(it.buildXGPSRequestBody())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onNext = {
                if (it.code() < 400) {
                    line.onServer = true
                } else if (MarkupSynchronizer.isAlreadyExistsErrorResponse(it)) {
                    line.onServer = true
                    line.aheadOfServer = true
                } else {
                    line.onServer  = false
                    MarkupSynchronizer.logUnhandledErrorResponse("saveLine failed", it)
                }
                line.saveDB()
            }, onError = {
                FirebaseCrashlytics.getInstance().recordException(it)
                line.onServer = false
                line.saveDB()
            })
    }
}
