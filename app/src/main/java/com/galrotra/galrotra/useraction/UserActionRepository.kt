package com.galrotra.galrotra.useraction

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.useraction.data.UserAction
import com.galrotra.galrotra.useraction.data.UserActionRequest
import com.galrotra.galrotra.useraction.data.UserActionType
import com.galrotra.galrotra.useraction.data.UserViewedType
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.galrotra.utils.getIso8601DateTimeUTC
import java.util.Date
import timber.log.Timber

/**
 * Sends the user's actions on places and routes to the ingestion service, one at a time. A failed
 * send is logged and dropped: it never reaches the screen that logged it.
 */
class UserActionRepository(private val userActionIngestionApi: UserActionIngestionApi) {

    suspend fun viewAction(title: String?, objectId: String, viewerType: UserViewedType) =
        send(UserActionType.ViewAction, title, objectId, viewerType)

    suspend fun shareAction(title: String?, objectId: String, viewerType: UserViewedType) =
        send(UserActionType.ShareAction, title, objectId, viewerType)

    private suspend fun send(type: UserActionType, title: String?, objectId: String, viewerType: UserViewedType) {
        try {
            val action = UserAction(type, objectId, viewerType, title, getIso8601DateTimeUTC(Date()))
            val response = userActionIngestionApi.ingest(UserActionRequest(listOf(action)))
            if (!response.isSuccessful) Timber.w("User action $type of $objectId not taken: ${response.code()}")
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.w(e, "User action $type of $objectId not sent")
        }
    }
}
