/*
 * Starts one concurrent unshare per selected user inside the calling scope and returns the
 * deferred results, so the caller chooses when to await them.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * An empty user list yields an empty list, and each deferred's outcome is seen only when it is
 * awaited.
 */
internal fun CoroutineScope.unshareContentWithSelectedUsers(
    sharedUsers: List<SharedWithUser>,
    repository: SharingRepository,
    shareType: String,
    shareEntityUuid: String,
    unshareAll: Boolean
): List<Deferred<Unit>> = sharedUsers.map { user ->
    async { unshareGrantForUser(repository, shareType, shareEntityUuid,user, unshareAll) }
}
