package com.galrotra.identity.sdk.internal

/** The single sign-on provider that the identity server's login page opens with. */
enum class PreferredSsoProvider(val value: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    APPLE("apple"),
}
