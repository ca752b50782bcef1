/*
 * Links each button choice to the AuthenticationType it triggers.
 */
package com.galrotra.galrotra.account.compose

import com.galrotra.galrotra.account.usecases.AuthenticationType

enum class LoginButtonChoice(val authType: AuthenticationType? = null) {
    LOGIN(authType = AuthenticationType.LOGIN),
    SIGNUP(authType = AuthenticationType.REGISTER_USER),
    SECONDARY_SIGN_IN_GOOGLE(authType = AuthenticationType.GOOGLE),
    SECONDARY_SIGN_IN_FACEBOOK(authType = AuthenticationType.FACEBOOK),
    SECONDARY_SIGN_IN_APPLE(authType = AuthenticationType.APPLE),
    /**
     * Takes the constructor's null default, so NO_CHOICE has no authType to start.
     */
    NO_CHOICE

}
