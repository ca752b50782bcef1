/*
 * Sends user actions to the XGPS API as JSON and chains each action to the last one that was sent
 * without error. The public trackUserAction creates a UUID, then the private overload builds an
 * initial record or a proceeding record, depending on whether an earlier action is remembered, and
 * posts it wrapped in APIUserAction. precedingAction is shared mutable state that changes only
 * after a send succeeds.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.utils.toJsonRequestBody
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody
import timber.log.Timber
import java.time.LocalDateTime
import java.util.UUID

/**
 * Tracks user actions such as views, chaining each tracked action to the one before it
 */
class UserActionManager(
    private val xgps: XgpsAPI
) {
    companion object

    /**
     * Null until the first successful send, so the first record is InitialActionData; later
     * records use ProceedingActionData.
     */
    private var precedingAction: PrecedingAction? = null
    private val moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    private val jsonAdapter: JsonAdapter<APIUserAction> =
        moshi.adapter(APIUserAction::class.java)

    suspend fun trackUserAction(
        entity: ActionObject,
        startTime: LocalDateTime,
        actionType: UserActionType
    ): ResponseBody? {
        val id = UUID.randomUUID().toString()
        // Errors return null instead of propagating, after CoroutineUtils.rethrowIfCancelled has
        // had a chance to rethrow them.
        return runCatching {
            trackUserAction(
                entity = entity,
                startTime = startTime.toString(),
                uuid = id,
                actionType = actionType,
                previousAction = precedingAction
            ).also {
                // This runs only after the request returns, so a failed send leaves the chain
                // pointing at the earlier action.
                precedingAction = PrecedingAction(entryPoint = ActionEntryPoint(id))
            }
        }.onFailure {
            CoroutineUtils.rethrowIfCancelled(it)
            Timber.e(it)
        }.getOrNull()
    }

    private suspend fun trackUserAction(
        entity: ActionObject, startTime: String, uuid: String, actionType: UserActionType, previousAction: PrecedingAction?
    ): ResponseBody {
        val currentAction = if (previousAction == null) {
            InitialActionData(
                id = uuid,
                type = actionType.type,
                entity = entity,
                startTime = "${startTime}Z"
            )
        } else {
            ProceedingActionData(
                id = uuid,
                type = actionType.type,
                entity = entity,
                target = previousAction,
                startTime = "${startTime}Z"
            )
        }
        return xgps.trackUserAction(
            trackedData = jsonAdapter.toJson(APIUserAction(listOf(currentAction))).toJsonRequestBody()
        )
    }
}
