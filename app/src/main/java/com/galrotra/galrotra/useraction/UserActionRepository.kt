package com.galrotra.galrotra.useraction

import com.galrotra.core.log.Log
import com.galrotra.galrotra.useraction.data.ShareActionIngestion
import com.galrotra.galrotra.useraction.data.UserActionIngestion
import com.galrotra.galrotra.useraction.data.UserActionRequest
import com.galrotra.galrotra.useraction.data.UserViewedType
import com.galrotra.galrotra.useraction.data.ViewActionIngestion
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import java.time.Instant

/**
 * Sends what the user views and shares to the user action service, one action at a time. A send
 * that fails is logged and dropped.
 */
class UserActionRepository(private val userActionIngestionApi: UserActionIngestionApi) {
    suspend fun viewAction(title: String?, objectId: String, viewerType: UserViewedType) =
        send(ViewActionIngestion(title, objectId, viewerType, Instant.now().toString()))

    suspend fun shareAction(title: String?, objectId: String, viewerType: UserViewedType) =
        send(ShareActionIngestion(title, objectId, viewerType, Instant.now().toString()))

    private suspend fun send(action: UserActionIngestion) {
        try {
            userActionIngestionApi.ingest(UserActionRequest(listOf(action)))
        } catch (e: Exception) {
            Log.e("Error sending user action", e)
        }
    }
}
