/*
 * Names how a login attempt ends: success, the user's cancel, or a failure that carries its cause.
 */
package com.galrotra.identity.domain

/** Outcome of a login attempt, as emitted by the loginResult flows. */
sealed class IdentityLoginResult {
    data object LoginSuccess : IdentityLoginResult()
    data object UserLoginCancel : IdentityLoginResult()

    /**
     * Sealed, so a when over LoginFailure can list all four kinds without an else.
     */
    sealed class LoginFailure : IdentityLoginResult() {
        data class InvalidAuthorizationFailure(val ex: Throwable) : LoginFailure()
        data class JwtExchangeFailure(val ex: Throwable) : LoginFailure()
        data class NewUserFailure(val ex: Throwable) : LoginFailure()
        data class OtherFailure(val ex: Throwable) : LoginFailure()
    }
}
