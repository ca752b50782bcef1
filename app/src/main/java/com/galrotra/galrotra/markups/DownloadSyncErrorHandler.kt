/*
 * Handles a failed download sync by recording the throwable with Crashlytics, then reporting the
 * sync as unsuccessful through onSyncCompleted(false) on the main thread. Any exception that
 * callback throws is logged rather than propagated.
 */
package com.galrotra.galrotra.markups

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class DownloadSyncErrorHandler(private val onSyncCompleted: (Boolean) -> Unit) : (Throwable) ->
Unit {
    override fun invoke(it: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(it)
        Single.create<Unit> { emitter ->
            onSyncCompleted(false)
            emitter.onSuccess(Unit)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {},
            )
    }
}
