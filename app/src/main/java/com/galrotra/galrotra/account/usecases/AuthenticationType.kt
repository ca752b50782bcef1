package com.galrotra.galrotra.account.usecases

/**
 * How the user chose to authenticate: sign in or register with email, or through a provider.
 */
enum class AuthenticationType {
    LOGIN,
    REGISTER_USER,
    GOOGLE,
    FACEBOOK,
    APPLE,
}
