package com.galrotra.galrotra.account.compose

/**
 * The sign-in providers the landing screen may offer besides email, as its configuration names
 * them.
 */
enum class SecondarySignInOptions {
    GOOGLE,
    FACEBOOK,
    APPLE,
}
