package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.sharing.data.api.grants.GrantsFetchDataModel
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.utils.toLocalDateTimeString

/**
 * Builds the user from the grant's recipient. Profile fetch errors propagate to the caller.
 */
private suspend fun fetchSharedUserFromGrant(
    repository: SharingRepository,
    grant: GrantsFetchDataModel
): SharedWithUser {
    val profile = repository.xgpsAPI.getPublicProfileForUserId(userId = grant.to.id)
    // The time stamp is when the grant was last updated, and permission is true only for
    // contributors.
    return SharedWithUser(
        uuid = grant.to.id,
        firstName = profile.firstName,
        lastName = profile.lastName,
        username = profile.name,
        photoUrl = profile.photoUrl,
        timeStamp = grant.updatedAt.toLocalDateTimeString(),
        permission = grant.role == ShareRole.CONTRIBUTOR
    )
}
