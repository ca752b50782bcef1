/*
 * Turns the synchronizer's callback for finished markup syncs into a cold flow of refresh reasons,
 * one MarkupsRefreshed for each finished sync.
 */
package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.galrotra.content.contentlist.providers.utils.RefreshDataReason
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/** A refresh each time a sync of the user's markups finishes. */
class MarkupsWereRefreshedUseCase(private val synchronizer: Synchronizer) {
    /**
     * Each collector gets its own channel and its own listener, started when it collects.
     */
    operator fun invoke(): Flow<RefreshDataReason> = callbackFlow {
        // The listener runs on Dispatchers.Default in a child job; send suspends if the collector
        // falls behind.
        val job = launch { WheneverMarkupSynchronizationFinishes(synchronizer, Dispatchers.Default).invoke { send(RefreshDataReason.MarkupsRefreshed) } }
        // When the collector cancels, the channel closes and the listening job is cancelled, so no
        // send follows.
        awaitClose { job.cancel() }
    }
}
