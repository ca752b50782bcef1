/*
 * Completes a line delete once the server replies: a code below 400 removes the local row, and any
 * other code is logged while the line stays stored, flagged deleted.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.line.Line
import retrofit2.Response
import timber.log.Timber

/**
 * For example, a 500 response keeps the row flagged rather than deleting it.
 */
class DeleteLineResponseHandler(private val line: Line) : Function1<Response<Void>, Unit> {
    override fun invoke(response: Response<Void>) {
        if (response.code() < 400) {
            line.deleteDB()
        } else {
            Timber.e("deleteLine failed, ${MarkupSynchronizer.logMsgForResponseError(response)}")
            line.setDeleted()
            line.updateDB()
        }
    }
}
