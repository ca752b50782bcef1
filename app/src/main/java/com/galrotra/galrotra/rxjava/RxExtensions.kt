package com.galrotra.galrotra.rxjava

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

private val logError: (Throwable) -> Unit = { Timber.e(it) }

/**
 * Subscribes like rxkotlin's subscribeBy, but an error that the caller doesn't handle is logged
 * instead of reaching RxJava's global handler (which would crash the app).
 */
fun <T : Any> Single<T>.safeSubscribeBy(
    onError: (Throwable) -> Unit = logError,
    onSuccess: (T) -> Unit = {},
): Disposable = subscribeBy(onError = onError, onSuccess = onSuccess)

/** [safeSubscribeBy] for a [Completable]. */
fun Completable.safeSubscribeBy(
    onError: (Throwable) -> Unit = logError,
    onComplete: () -> Unit = {},
): Disposable = subscribeBy(onError = onError, onComplete = onComplete)

/** [safeSubscribeBy] for an [Observable]: [onNext] gets each value. */
fun <T : Any> Observable<T>.safeSubscribeBy(
    onError: (Throwable) -> Unit = logError,
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError = onError, onNext = onNext)
