/*
 * Turns failures from location-sharing calls into a LocationSharingError.
 * Throwable.toLocationSharingError dispatches by runtime type to the RouterError or
 * SubscriptionException mapper and wraps anything else as UnknownError. The RouterError mapper
 * reads message and service once, then tests the first error's code against each known value.
 * mapErrorCodeToLocationSharingError does the same mapping starting from a code string that has
 * already been extracted.
 */
package com.galrotra.locationsharing.domain.repository

import androidx.annotation.VisibleForTesting
import com.apollographql.apollo.exception.RouterError
import com.galrotra.locationsharing.data.repository.SubscriptionException
import com.galrotra.locationsharing.domain.extractErrorInfo
import com.galrotra.locationsharing.domain.isAlreadyInSession
import com.galrotra.locationsharing.domain.isExistingSessions
import com.galrotra.locationsharing.domain.isFailedHeartbeat
import com.galrotra.locationsharing.domain.isForbidden
import com.galrotra.locationsharing.domain.isMaxUsersReached
import com.galrotra.locationsharing.domain.isRemovedFromSession
import com.galrotra.locationsharing.domain.isRequestTimeout
import com.galrotra.locationsharing.domain.isSessionEnded
import com.galrotra.locationsharing.domain.isSessionLeft
import com.galrotra.locationsharing.domain.isSubscriptionDisabled
import com.galrotra.locationsharing.domain.isUnauthenticated

/**
 * Inside each branch the smart cast selects the more specific extension, so this function does not
 * call itself again.
 */
fun Throwable.toLocationSharingError(): LocationSharingError = when (this) {
    is RouterError -> toLocationSharingError()
    is SubscriptionException -> toLocationSharingError()
    else -> LocationSharingError.UnknownError(this)
}

fun RouterError.toLocationSharingError(): LocationSharingError {
    // The code from the triple is discarded because each predicate below reads it again from the
    // same first error.
    val (_, service, message) = extractErrorInfo(errors)

    // Every predicate checks the same single code, so at most one branch is true and the order
    // does not change the result. For example, a first error with extensions code "SESSION_ENDED"
    // and message "ended" gives SessionEnded("ended", service). An empty errors list or an
    // unlisted code falls through to UnknownError, which wraps the original exception.
    return when {
        isUnauthenticated() -> LocationSharingError.Unauthenticated(message, service)
        isForbidden() -> LocationSharingError.Forbidden(message, service)
        isRequestTimeout() -> LocationSharingError.RequestTimeout(message, service)
        isRemovedFromSession() -> LocationSharingError.RemovedFromSession(message, service)
        isSessionLeft() -> LocationSharingError.SessionLeft(message, service)
        isSessionEnded() -> LocationSharingError.SessionEnded(message, service)
        isMaxUsersReached() -> LocationSharingError.ForbiddenMaxUsersReached(message, service)
        isAlreadyInSession() -> LocationSharingError.ForbiddenAlreadyInSession(message, service)
        isExistingSessions() -> LocationSharingError.ForbiddenExistingSessions(
            message,
            service,
        )

        isSubscriptionDisabled() -> LocationSharingError.SubscriptionDisabled(message, service)
        isFailedHeartbeat() -> LocationSharingError.SubscriptionHeartbeatError(message, service)
        else -> LocationSharingError.UnknownError(this)
    }
}

/**
 * Neither result keeps the exception, so its details are gone after mapping.
 */
internal fun SubscriptionException.toLocationSharingError(): LocationSharingError = when (this) {
    is SubscriptionException.SubscriptionUnknownError -> LocationSharingError.TryResubscribe
    is SubscriptionException.SubscriptionNetworkError -> LocationSharingError.NetworkError
}

/**
 * Unlike the RouterError path, an unmatched code here gives an UnknownError wrapping a new
 * Throwable instead of the original failure.
 */
@Suppress("LongMethod")
@VisibleForTesting
fun mapErrorCodeToLocationSharingError(
    errorCode: String?,
    service: String?,
    message: String?
): LocationSharingError = when(errorCode) {
    "REMOVED_FROM_SESSION" -> LocationSharingError.RemovedFromSession(message, service)
    "SESSION_LEFT" -> LocationSharingError.SessionLeft(message, service)
    "FORBIDDEN_MAX_USERS_REACHED" -> LocationSharingError.ForbiddenMaxUsersReached(message, service)
    "REQUEST_TIMEOUT" -> LocationSharingError.RequestTimeout(message, service)
    "UNAUTHENTICATED" -> LocationSharingError.Unauthenticated(message, service)
    "FORBIDDEN_ALREADY_IN_SESSION" -> LocationSharingError.ForbiddenAlreadyInSession(message, service)
    "SESSION_ENDED" -> LocationSharingError.SessionEnded(message, service)
    "FORBIDDEN" -> LocationSharingError.Forbidden(message, service)
    "SUBSCRIPTION_HEARTBEAT_ERROR" -> LocationSharingError.SubscriptionHeartbeatError(message, service)
    "FORBIDDEN_EXISTING_SESSIONS" -> LocationSharingError.ForbiddenExistingSessions(message, service)
    "SUBSCRIPTION_DISABLED" -> LocationSharingError.SubscriptionDisabled(message, service)
    // A null code is reported as missing and any other unmatched string as unknown; only the
    // Throwable's text tells them apart.
    null -> LocationSharingError.UnknownError(Throwable("Missing error code"))
    else -> LocationSharingError.UnknownError(Throwable("Unknown error code"))
}
