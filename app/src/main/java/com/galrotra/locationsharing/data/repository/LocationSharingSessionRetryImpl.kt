/*
 * Decides whether a failed location-sharing subscription should be resubscribed, judging the
 * throwable first by type and then by its RouterError classification. The when branches are
 * checked in order and the first match wins, so cancellation is judged before any router check.
 * Timeouts and failed heartbeats resubscribe immediately, and timeouts also reset the attempt
 * count in RetrySettings. The recognised terminal router errors never resubscribe. Anything else
 * falls to a bounded retry that counts attempts and waits between them, with the count held in
 * RetrySettings across calls.
 */
package com.galrotra.locationsharing.data.repository

import com.apollographql.apollo.exception.RouterError
import com.galrotra.core.log.Log
import com.galrotra.locationsharing.data.repository.policy.RetrySettings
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
import com.galrotra.locationsharing.domain.printFullError
import com.galrotra.locationsharing.domain.repository.LocationSharingSessionRetry

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

class LocationSharingSessionRetryImpl(
    private val retrySettings: RetrySettings
) : LocationSharingSessionRetry {
    override suspend fun shouldRetry(throwable: Throwable): Boolean {
        return when {
            throwable is CancellationException -> {
                // Covers coroutine cancellation and the SubscriptionException types, which extend
                // CancellationException.
                Log.d("^ SubscribeToSessionUseCase canceled", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isRequestTimeout() == true -> {
                Log.d("^ SubscribeToSessionUseCase timeout; resubscribing…", tag = "OnXLocationSharing")
                // Resetting gives unknown errors that follow a timeout a fresh retry budget. No
                // delay is applied before resubscribing.
                retrySettings.resetRetryAttempts()
                true
            }

            (throwable as? RouterError)?.isFailedHeartbeat() == true -> {
                Log.d("✖ SubscribeToSession failed heartbeat, resubscribing…", tag = "OnXLocationSharing")
                // Retries immediately without reading or counting attempts, so repeated heartbeat
                // failures are retried without limit.
                true
            }

            (throwable as? RouterError)?.isMaxUsersReached() == true -> {
                // This branch and the ones after it, through isUnauthenticated, stop
                // resubscribing. They differ only in what they log.
                Log.d("✖ SubscribeToSessionUseCase max users reached,can't subscribe", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isSessionLeft() == true -> {
                Log.d("✔ SubscribeToSession left session successfully", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isSessionEnded() == true -> {
                Log.d("✔ SubscribeToSession ended session successfully", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isRemovedFromSession() == true -> {
                Log.d("✔ SubscribeToSession removed from session", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isSubscriptionDisabled() == true -> {
                Log.d("✖ SubscribeToSession subscription disabled", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isForbidden() == true -> {
                // Forbidden errors print the full error instead of a one-line log.
                throwable.printFullError()
                false
            }

            (throwable as? RouterError)?.isExistingSessions() == true -> {
                Log.d("✖ SubscribeToSession user has existing sessions", tag = "OnXLocationSharing")
                false
            }

            (throwable as? RouterError)?.isUnauthenticated() == true -> {
                Log.d("⟳ SubscribeToSession user is unauthenticated", tag = "OnXLocationSharing")
                false
            }

            else -> {
                // Any other throwable, whether a non-router exception or an unclassified
                // RouterError, uses the counted retry.
                determineRetryForUnknownException(throwable)
            }
        }
    }

    private suspend fun determineRetryForUnknownException(throwable: Throwable): Boolean {
        // The counter is incremented before the wait. This class resets it only on timeouts, so
        // attempts accumulate across resubscriptions. The delay suspends retryWhen, so the flow
        // stays idle until the wait ends or the coroutine is cancelled.
        return if (retrySettings.canRetry()) {
            retrySettings.incrementRetryAttempts()
            Log.d("✖ SubscribeToSession Unexpected error: ${throwable.cause}, ${throwable.message}, Resubscribing…", tag = "OnXLocationSharing") // Delay before retrying
            delay(retrySettings.getDelayBetweenRetries())
            true // Retry the operation
        } else {
            Log.d("✖ SubscribeToSession Unexpected error: ${throwable.cause}, ${throwable.message}, Already retried, not resubscribing…", tag = "OnXLocationSharing")
            false // Do not retry the operation
        }
    }
}
