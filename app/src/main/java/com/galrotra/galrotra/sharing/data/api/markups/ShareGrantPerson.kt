package com.galrotra.galrotra.sharing.data.api.markups

import com.galrotra.galrotra.people.OtherAccountInfo
import java.util.Date

/** A person a markup is shared with, and since when. */
data class ShareGrantPerson(
    val uuid: String,
    val firstName: String?,
    val lastName: String?,
    val photoURL: String?,
    val created: Date,
) : ShareGrantType() {

    /** The person as an account the app shows: name and profile picture. */
    val recipient: OtherAccountInfo
        get() = OtherAccountInfo(uuid, firstName, lastName, photoURL)

    companion object {
        /** The grant's person; null when the grant names no user to show. */
        fun fromAPIShareGrant(grant: APIMarkupShareGrantsResponse.Grant): ShareGrantPerson? =
            grant.shareGrantUser?.takeIf { it.uuid.isNotBlank() }?.let {
                ShareGrantPerson(it.uuid, it.firstName, it.lastName, it.photoURL, grant.created)
            }
    }
}
