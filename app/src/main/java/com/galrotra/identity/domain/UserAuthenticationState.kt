/*
 * Nested sealed types, so callers can match any state, any login failure, or only the no-browser
 * failure.
 */
package com.galrotra.identity.domain

sealed class UserAuthenticationState {
    sealed class Login : UserAuthenticationState() {
        sealed class Failure : Login() {
            data object NoValidBrowser : Failure()
        }
    }
}
