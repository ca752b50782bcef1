package com.galrotra.galrotra.account

/**
 * The outcome of checking a sign-in or account form, or of the server's answer to it: good, or
 * what is wrong. The ordinal tags the failure dialog that shows it.
 */
enum class LoginValidationResult {
    LOGIN_GOOD,
    REQUIRED_EMAIL_TAG,
    INVALID_EMAIL_TAG,
    REQUIRED_PASSWORD_TAG,
    SHORT_PASSWORD_TAG,
    WEAK_PASSWORD_TAG,
    INCOMPLETE_INFO_TAG,
    INVALID_CREDENTIALS_TAG,
    ACCOUNT_NOT_FOUND_TAG,
    ACCOUNT_EXISTS_TAG,
    NO_CONNECTIVITY_TAG,
}
