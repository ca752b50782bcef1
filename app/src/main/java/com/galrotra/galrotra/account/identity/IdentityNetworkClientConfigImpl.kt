package com.galrotra.galrotra.account.identity

import com.galrotra.identity.sdk.external.IdentityNetworkClientConfig

class IdentityNetworkClientConfigImpl(
    override val environment: String,
    identityNetworkClientIdFactory: IdentityNetworkClientIdFactory,
) : IdentityNetworkClientConfig {
    /**
     * Resolved once at construction, so an unknown environment throws here rather than at first
     * use.
     */
    override val clientId: String = identityNetworkClientIdFactory.getClientId(environment)

    // Host only; no scheme is given for the redirect URI.
    override val redirectUriHost: String = "redirect.app.example"
}
