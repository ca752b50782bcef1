package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import io.reactivex.disposables.Disposable

/**
 * The caller holds the returned Disposable and disposes it to stop the fetch; null when no fetch
 * started.
 */
interface SharedEditMarkup {
    fun fetchCurrentShareGrants(): Disposable?
}
