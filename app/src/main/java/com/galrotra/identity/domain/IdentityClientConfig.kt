package com.galrotra.identity.domain

import android.net.Uri

/** The app's client at the identity server: its id, and the host that sign-in redirects back to. */
data class IdentityClientConfig(
    val clientId: String,
    val redirectUriHost: String,
)

val IdentityClientConfig.redirectUri: Uri
    get() = Uri.Builder().scheme("https").authority(redirectUriHost).build()
