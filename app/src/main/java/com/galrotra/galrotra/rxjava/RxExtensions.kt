package com.galrotra.galrotra.rxjava

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

private val logError: (Throwable) -> Unit = { Timber.e(it) }

/**
 * Subscribes with [onComplete]; an error is logged rather than thrown to the thread's handler.
 */
fun Completable.safeSubscribeBy(onError: (Throwable) -> Unit = logError, onComplete: () -> Unit = {}): Disposable =
    subscribeBy(onError = onError, onComplete = onComplete)

/**
 * Subscribes with [onSuccess]; an error is logged rather than thrown to the thread's handler.
 */
fun <T : Any> Single<T>.safeSubscribeBy(onError: (Throwable) -> Unit = logError, onSuccess: (T) -> Unit = {}): Disposable =
    subscribeBy(onError = onError, onSuccess = onSuccess)
