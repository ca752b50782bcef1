/*
 * Five startup outcomes: proceed with JWT or identity, or fail, expire or cancel.
 */
package com.galrotra.galrotra.account.usecases

enum class StartupAction {
    PROCEED_WITH_JWT,
    PROCEED_WITH_IDENTITY,
    LOGIN_FAILED,
    USER_EXPIRED,
    USER_CANCELLED_AUTH,
}
