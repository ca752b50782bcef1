/*
 * A shared singleton error callback for download transactions that only logs the throwable and
 * runs no follow-up callback.
 */
package com.galrotra.galrotra.markups

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import timber.log.Timber

object DownloadMarkupsTransactionError : Transaction.Error {
    override fun onError(transaction: Transaction, error: Throwable) {
        Timber.e(error)
    }
}
