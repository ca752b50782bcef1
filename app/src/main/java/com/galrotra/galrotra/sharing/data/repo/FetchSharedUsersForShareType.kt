/*
 * Emits exactly one Result into the collector. When checkCache is set and the cache holds an entry
 * for the entity, it emits that list; otherwise it fetches users from the grants and emits either
 * the list or the error.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<Result<List<SharedWithUser>>>.emitSharedUsersForShareType(
    checkCache: Boolean,
    repository: SharingRepository,
    shareEntityUuid: String,
    shareType: String,
    includeCollaborators: Boolean
) {
    val cached = if (checkCache) {
        repository.sharedWithUsersCache[shareEntityUuid]
    } else {
        null
    }

    if (cached != null) {
        emit(Result.success(cached))
        return
    }

    val results = try {
        val fetched = repository.fetchSharedUsersFromGrants(shareType, shareEntityUuid, includeCollaborators)
        // The cache is read and written only when checkCache is true, so a call with false leaves
        // it untouched.
        if (checkCache) {
            repository.updateSharedWithUsersCache(shareEntityUuid, fetched)
        }
        Result.success(fetched)
    } catch (e: Throwable) {
        // Cancellation is rethrown rather than emitted as a failure; any other throwable is logged
        // and becomes Result.failure.
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Result.failure(e)
    }
    emit(results)
}
