package com.galrotra.galrotra.sharing.data.api.markups

import java.util.Date

/** A person a markup is shared with, and since when. */
data class ShareGrantPerson(
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val photoURL: String?,
    val created: Date,
) : ShareGrantType() {
    companion object {
        /** The grant's person; null when the grant names no user to show. */
        fun fromAPIShareGrant(grant: APIMarkupShareGrantsResponse.Grant): ShareGrantPerson? =
            grant.shareGrantUser?.takeIf { it.uuid.isNotBlank() }?.let {
                ShareGrantPerson(it.uuid, it.firstName, it.lastName, it.photoURL, grant.created)
            }
    }
}
