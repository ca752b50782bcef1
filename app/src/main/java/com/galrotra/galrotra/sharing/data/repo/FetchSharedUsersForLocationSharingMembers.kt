/*
 * Turns location sharing members into SharedWithUser entries by starting one profile fetch per
 * member in the receiver scope and then suspending until every fetch has finished.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.common.location.LocationSharingMember
import com.galrotra.core.log.Log
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Fetches the public profiles of the given location sharing members in parallel.
 * Members without an id or whose profile can't be fetched are left out.
 */
internal suspend fun CoroutineScope.fetchSharedUsersForLocationSharingMembers(
    members: Set<LocationSharingMember>,
    repository: SharingRepository
) = members.mapNotNull { locationMember ->
    val id = locationMember.id ?: return@mapNotNull null
    // Each fetch catches its own exception and yields null, so awaitAll never sees a failed
    // Deferred and one bad profile does not sink the whole list.
    async {
        try {
            val profile = repository.xgpsAPI.getPublicProfileForUserId(userId = id)
            // isContributor is the inverse of isOwner, so the owner's entry comes out false.
            // dateTime here is the raw timestamp's toString, not the local formatting used for
            // grants.
            SharedWithUser(
                uuid = id,
                firstName = profile.firstName,
                lastName = profile.lastName,
                displayName = profile.name,
                photoUrl = profile.photoUrl,
                dateTime = locationMember.timestamp.toString(),
                isContributor = !locationMember.isOwner,
                isOnline = locationMember.isOnline
            )
        } catch (ex: Exception) {
            Log.e(
                message = "Failed to fetch profile for $id, $ex",
                tag = "OnXLocationSharing"
            )
            // These nulls, together with the members skipped for a missing id, are dropped by the
            // final filterNotNull.
            null
        }
    }
}.awaitAll().filterNotNull()
