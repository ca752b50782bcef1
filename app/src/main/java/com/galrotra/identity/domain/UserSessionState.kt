package com.galrotra.identity.domain

/** The state of the signed-in session's tokens. */
enum class UserSessionState {
    ACTIVE,
    TOKEN_REFRESH_ERROR,
    INVALID_LOGIN,
}
