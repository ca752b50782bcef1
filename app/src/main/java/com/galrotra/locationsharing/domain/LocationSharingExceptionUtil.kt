/*
 * Pulls the code, service and message out of Apollo GraphQL errors, looking only at the first
 * error. extractErrorInfo works on a plain error list. The RouterError extensions read the code
 * from the first error's extensions map and compare it with fixed server codes, and the mapper
 * uses these predicates to choose a LocationSharingError subtype.
 */
package com.galrotra.locationsharing.domain

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log

/**
 * Extracts error information from a list of errors.
 * @param errors The list of errors to extract information from.
 * @return A Triple containing the error code, service, and message.
 */
internal fun extractErrorInfo(errors: List<Error>?): Triple<String?, String?, String?> {
    // A null or empty list gives a Triple of three nulls. A code or service that is present but
    // not a String also becomes null through the safe cast.
    val error = errors?.firstOrNull()
    val code = error?.extensions?.get("code") as? String
    val service = error?.extensions?.get("service") as? String
    // Taken from the error's top-level message, not from extensions.
    val message = error?.message
    return Triple(code, service, message)
}

/**
 * Used for logging. Here the message comes from extensions["message"], and message and service are
 * logged without a cast. The returned code is null unless it is a String.
 */
internal fun RouterError.printFullError(): String? {
    val error = errors.firstOrNull()
    val message = error?.extensions?.get("message")
    val code = error?.extensions?.get("code") as? String
    val service = error?.extensions?.get("service")
    Log.d(
        tag = "OnXLocationSharing",
        message = "Error subscribing to location sharing session | " +
                "message: $message, code: $code, service: $service"
    )
    return code
}

/**
 * Returns Any?, so each predicate below compares with equals and a non-String code never matches.
 * An empty errors list gives null, which makes every predicate false.
 */
internal fun RouterError.getErrorCode() = errors.firstOrNull()?.extensions?.get("code")

internal fun RouterError.isSessionLeft() = getErrorCode() == "SESSION_LEFT"

internal fun RouterError.isSessionEnded() = getErrorCode() == "SESSION_ENDED"

internal fun RouterError.isRequestTimeout() = getErrorCode() == "REQUEST_TIMEOUT"

internal fun RouterError.isRemovedFromSession() = getErrorCode() == "REMOVED_FROM_SESSION"

internal fun RouterError.isForbidden() = getErrorCode() == "FORBIDDEN"

internal fun RouterError.isUnauthenticated() = getErrorCode() == "UNAUTHENTICATED"

internal fun RouterError.isMaxUsersReached() = getErrorCode() == "FORBIDDEN_MAX_USERS_REACHED"

internal fun RouterError.isSubscriptionDisabled() = getErrorCode() == "SUBSCRIPTION_DISABLED"

internal fun RouterError.isFailedHeartbeat() = getErrorCode() == "SUBSCRIPTION_HEARTBEAT_ERROR"

internal fun RouterError.isAlreadyInSession() = getErrorCode() == "FORBIDDEN_ALREADY_IN_SESSION"

internal fun RouterError.isExistingSessions() = getErrorCode() == "FORBIDDEN_EXISTING_SESSIONS"
