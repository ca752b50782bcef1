/*
 * Runs when the database transaction that saves updated downloaded markups succeeds, and moves the
 * follow-up work to the main thread. onSuccess builds a Single from UpdatedMarkupsSubscribe, which
 * reads this object's public fields, passes the converted markups to the owner's onMarkupsUpdated,
 * then calls updatedCallback.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.utils.DoOnMainThreadOnError
import com.galrotra.galrotra.utils.DoOnMainThreadOnSuccess
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class DownloadMarkupsUpdatedSuccess(val owner: DownloadMarkupsBlock,
                                    val convertedUpdatedMarkups: List<Markup>,
                                    val updatedCallback: Function0<Unit>) : Transaction.Success {
    override fun onSuccess(transaction: Transaction) {
        // Send notice off to main thread.
        Single.create(UpdatedMarkupsSubscribe(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(DoOnMainThreadOnError, DoOnMainThreadOnSuccess)
    }
}
