package com.galrotra.identity.domain

import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

/** Completes a login from the browser's authorization result. */
interface IdentityLoginUseCase {
    suspend operator fun invoke(
        authResponse: AuthorizationResponse?,
        authService: AuthorizationService?,
        isUserCanceledAuth: Boolean
    )
}
