/*
 * Once the bulk delete call returns any response, removes every given markup row from the local
 * database in one async transaction.
 */
package com.galrotra.galrotra.markups

import com.raizlabs.android.dbflow.config.FlowManager
import retrofit2.Response

class BulkDeleteMarkupsResponseHandler(private val markups: List<Markup>) : Function1<Response<Void>, Unit> {
    override fun invoke(response: Response<Void>) {
        FlowManager.getDatabase("MainDatabase").beginTransactionAsync { _ -> markups.forEach { it.deleteDB() }
        }.execute()
    }
}
