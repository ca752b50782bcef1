/*
 * Defines the closed set of failures that location sharing reports to callers. Server-code
 * subtypes fix errorCode to the same string that the RouterError predicates and
 * mapErrorCodeToLocationSharingError test for, and they carry the server's message and service.
 * The other subtypes cover unknown throwables, network loss, resubscription and bad data, and they
 * leave errorCode null.
 */
package com.galrotra.locationsharing.domain.repository

/**
 * Because the class is sealed, a when expression over it can be exhaustive without else, and
 * adding a subtype breaks such expressions until they handle it. The throwable is private, so
 * callers cannot read the cause back through the base type.
 */
sealed class LocationSharingError(
    val errorCode: String? = null,
    val service: String? = null,
    val message: String? = null,
    private val throwable: Throwable? = null,
) {
    /**
     * Stores the cause only in the private base field; errorCode, service and message stay null.
     */
    class UnknownError(throwable: Throwable) : LocationSharingError(throwable = throwable)

    /**
     * Objects with no payload. The mapper returns TryResubscribe for an unknown subscription
     * failure and NetworkError for a subscription network failure.
     */
    data object TryResubscribe : LocationSharingError()

    data object NetworkError: LocationSharingError()

    /**
     * Keeps its throwable in its own private property and passes nothing up, so all three public
     * base fields are null.
     */
    class SharingError(private val t: Throwable) : LocationSharingError()

    /**
     * Each subtype from here on hard-codes its errorCode. That string must stay identical to the
     * code matched in the mapper and the predicates, or mapping errorCode back through
     * mapErrorCodeToLocationSharingError will not return the same type.
     */
    class Forbidden(message: String?, service: String?) :
        LocationSharingError(
            "FORBIDDEN",
            service,
            message,
        )

    class RequestTimeout(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "REQUEST_TIMEOUT",
            service,
            message,
        )

    class RemovedFromSession(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "REMOVED_FROM_SESSION",
            service,
            message,
        )

    class SessionLeft(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "SESSION_LEFT",
            service,
            message,
        )

    class SessionEnded(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "SESSION_ENDED",
            service,
            message,
        )

    class ForbiddenMaxUsersReached(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "FORBIDDEN_MAX_USERS_REACHED",
            service,
            message,
        )

    class SubscriptionDisabled(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "SUBSCRIPTION_DISABLED",
            service,
            message,
        )

    class SubscriptionHeartbeatError(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "SUBSCRIPTION_HEARTBEAT_ERROR",
            service,
            message,
        )

    class ForbiddenAlreadyInSession(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "FORBIDDEN_ALREADY_IN_SESSION",
            service,
            message,
        )

    class ForbiddenExistingSessions(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "FORBIDDEN_EXISTING_SESSIONS",
            service,
            message,
        )

    class Unauthenticated(
        message: String?,
        service: String?,
    ) :
        LocationSharingError(
            "UNAUTHENTICATED",
            service,
            message,
        )


    /**
     * Only message is set; errorCode and service stay null.
     */
    class InvalidDataError(message: String?): LocationSharingError(message = message)
}
