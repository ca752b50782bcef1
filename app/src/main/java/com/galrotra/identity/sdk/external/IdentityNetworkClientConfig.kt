package com.galrotra.identity.sdk.external

/** The app's client at the identity server for one environment: its id and its redirect host. */
interface IdentityNetworkClientConfig {
    val environment: String
    val clientId: String
    val redirectUriHost: String
}
