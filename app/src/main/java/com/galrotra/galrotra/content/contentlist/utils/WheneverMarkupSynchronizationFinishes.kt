/*
 * Runs a block on the given dispatcher each time the markup-sync flag flips from true to false,
 * and keeps the previous flag in synchronizeActivated.
 */
package com.galrotra.galrotra.content.contentlist.utils

import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * A utility class to execute a block of code only when the markup synchronization process finishes.
 */
class WheneverMarkupSynchronizationFinishes(
    private val synchronizer: Synchronizer,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Seeded with the current flag so that a sync already in progress counts as started.
     */
    internal var synchronizeActivated: Boolean = synchronizer.markupsSynchronizing.value

    suspend operator fun invoke(block: suspend () -> Unit) {
        withContext(dispatcher) {
            synchronizer.markupsSynchronizing.collect { isSynchronizing ->
                if (synchronizeActivated && !isSynchronizing) {
                    Timber.tag("UGCContent:").d("synchronization complete.")
                    block()
                }
                // For example, the sequence true, false runs the block once, while false, false
                // does not.
                synchronizeActivated = isSynchronizing
            }
        }
    }
}
