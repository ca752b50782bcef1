package com.galrotra.identity.token

/** The signed-in user's tokens; the access token expires at accessTokenExpirationTime (ms). */
data class TokenConfig(
    val accessToken: String,
    val accessTokenExpirationTime: Long,
    val refreshToken: String,
    val idToken: String,
)
