package com.galrotra.identity.sdk.internal

import com.galrotra.identity.user.AccessState
import com.galrotra.identity.user.UserDto
import kotlinx.coroutines.flow.StateFlow

/** What the identity SDK knows about the signed-in user right now. */
interface IdentityStatus {
    val currentUser: StateFlow<UserDto?>

    /** Whether requests are signed with the identity access token. */
    val useIdentity: Boolean

    val accessToken: String?

    val currentUserAccessState: AccessState?

    fun getIsEmployee(): Boolean

    val user: UserDto?

    /** The signed-in user's id, or "" when there is none. */
    val userId: String
}
