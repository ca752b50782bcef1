/*
 * Deletes the sharing grants of one user on a shared entity through the sharing API, using the
 * recipient type "user", and reports any failure by throwing.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.sharing.domain.SharedWithUser
import timber.log.Timber

internal suspend fun unshareGrantForUser(
    repository: SharingRepository,
    shareType: String,
    shareEntityUuid: String,
    user: SharedWithUser,
    unshareAll: Boolean
) {
    try {
        // unshareAll is passed as allGrants.
        val response = repository.sharingApi.deleteSharingGrants(shareType, shareEntityUuid, "user", user.uuid, allGrants = unshareAll)
        // A failed response is logged and raised as an error for the caller.
        if (!response.isSuccessful) {
            Timber.e("deleteSharingGrants call failed for user $user")
            throw IllegalStateException("deleteSharingGrants call failed for user $user")
        }
    } catch (e: Exception) {
        // The IllegalStateException thrown for an unsuccessful response is also caught here, so it
        // is logged twice and then rethrown unchanged.
        Timber.e(e)
        throw e
    }
}
