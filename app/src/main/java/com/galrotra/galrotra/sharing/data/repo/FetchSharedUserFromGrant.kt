/*
 * Builds a SharedWithUser for the recipient of a grant by fetching that recipient's public profile
 * and combining it with the grant's own fields.
 */
package com.galrotra.galrotra.sharing.data.repo

import com.galrotra.galrotra.sharing.data.api.APIGrantsFetchData
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.utils.toLocalDateTimeString

internal suspend fun fetchSharedUserFromGrant(
    repository: SharingRepository,
    grant: APIGrantsFetchData
): SharedWithUser {
    val profile = repository.xgpsAPI.getPublicProfileForUserId(userId = grant.to.id)
    // The uuid and timestamp come from the grant, and the rest comes from the profile;
    // isContributor is true only for the CONTRIBUTOR role, so any other role gives false.
    return SharedWithUser(
        uuid = grant.to.id,
        firstName = profile.firstName,
        lastName = profile.lastName,
        displayName = profile.name,
        photoUrl = profile.photoUrl,
        dateTime = grant.updatedAt.toLocalDateTimeString(),
        isContributor = grant.role == ShareRole.CONTRIBUTOR
    )
}
