/*
 * The two outcomes a logout attempt can report through the logoutResult flows.
 */
package com.galrotra.identity.domain

@Deprecated("Will be removed soon.", ReplaceWith("No Replacement"))
sealed class IdentityLogoutResult {
    data object LogoutSuccess : IdentityLogoutResult()
    data object UserLoginCancel : IdentityLogoutResult()
}
