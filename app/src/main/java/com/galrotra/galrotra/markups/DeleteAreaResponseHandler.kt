/*
 * Completes an area delete once the server replies: a code below 400 removes the local row, and
 * any other code is logged while the area stays stored, flagged deleted.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.area.Area
import retrofit2.Response
import timber.log.Timber

/**
 * For example, a 404 response keeps the row flagged rather than deleting it.
 */
class DeleteAreaResponseHandler(private val area: Area) : Function1<Response<Void>, Unit> {
    override fun invoke(response: Response<Void>) {
        if (response.code() < 400) {
            area.deleteDB()
        } else {
            Timber.e("deleteArea failed, ${MarkupSynchronizer.logMsgForResponseError(response)}")
            area.setDeleted()
            area.updateDB()
        }
    }
}
