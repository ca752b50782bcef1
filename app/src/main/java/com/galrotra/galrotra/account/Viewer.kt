package com.galrotra.galrotra.account

import io.reactivex.Maybe

/**
 * The signed-in user (the viewer) as the account server gave it at sign-in: its id, names and
 * email, whether it is a guest account, its admin roles and when the account expires.
 * [uuid] is "" when no one is signed in.
 */
data class Viewer(
    val uuid: String,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val photoUrl: String? = null,
    val isGuest: Boolean = false,
    val isAdministrator: Boolean = false,
    val isGisAdmin: Boolean = false,
    val isSupportAdmin: Boolean = false,
    /** When the account expires, in milliseconds since the epoch; null when it never does. */
    val expiresAt: Long? = null,
) {
    /** The id as the identity token's subject names it; null when no one is signed in. */
    val subject: String?
        get() = uuid.ifEmpty { null }

    val userId: String
        get() = uuid

    val name: String?
        get() = listOfNotNull(firstName, lastName).joinToString(" ").ifEmpty { null }

    fun isExpired(): Boolean = expiresAt?.let { it <= System.currentTimeMillis() } ?: false

    /** The viewer's account details; empty when no one is signed in. */
    fun fetchAccountInfo(): Maybe<AccountInfo> =
        if (uuid.isEmpty()) Maybe.empty() else Maybe.just(AccountInfo(uuid, firstName, lastName, email))
}
