/*
 * Logs a failed updated-markups transaction and calls updatedCallback directly, unlike
 * DownloadMarkupsUpdatedSuccess, which posts its work to the main thread.
 */
package com.galrotra.galrotra.markups

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import timber.log.Timber

class DownloadMarkupsUpdatedError(private val updatedCallback: Function0<Unit>) : Transaction.Error {
    override fun onError(transaction: Transaction, error: Throwable) {
        Timber.e(error)
        updatedCallback()
    }
}
