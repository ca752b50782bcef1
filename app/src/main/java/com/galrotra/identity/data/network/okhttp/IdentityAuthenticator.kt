package com.galrotra.identity.data.network.okhttp

import com.galrotra.identity.sdk.internal.IdentityRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers the server's 401 on an identity-signed request: the user's session is refreshed
 * ([IdentityRepository.performUserRefresh]) and the request asked again once with the new token.
 * With no new token, or when the asked-again request is refused too, the 401 stands.
 */
class IdentityAuthenticator(private val identityRepository: IdentityRepository) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (!identityRepository.useIdentity || response.priorResponse != null) return null
        val sent = response.request.header(IdentityInterceptor.AUTHORIZATION)
        val token = runBlocking { identityRepository.performUserRefresh() }
            ?.takeIf { it.isNotEmpty() && "Bearer $it" != sent }
            ?: return null
        return response.request.newBuilder().header(IdentityInterceptor.AUTHORIZATION, "Bearer $token").build()
    }
}
