package com.galrotra.galrotra.markups.sharing

import io.reactivex.disposables.Disposable

/**
 * The caller holds the returned Disposable and disposes it to stop the fetch; null when the screen
 * has no share section to fetch for.
 */
interface SharedEditMarkup {
    fun fetchCurrentShareGrants(): Disposable?
}
