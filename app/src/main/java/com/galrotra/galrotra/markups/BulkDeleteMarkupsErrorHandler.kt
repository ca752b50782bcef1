/*
 * Handles a failed bulk delete request by logging the error and keeping each markup stored locally
 * with its deleted flag set.
 */
package com.galrotra.galrotra.markups

import com.raizlabs.android.dbflow.config.FlowManager
import timber.log.Timber

class BulkDeleteMarkupsErrorHandler(private val markups: List<Markup>) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Timber.e(it)
        // All markups are flagged and saved in one async transaction.
        FlowManager.getDatabase("MainDatabase").beginTransactionAsync { _ ->
            markups.forEach {
                it.setDeleted()
                it.updateDB()
            }
        }.execute()
    }
}
