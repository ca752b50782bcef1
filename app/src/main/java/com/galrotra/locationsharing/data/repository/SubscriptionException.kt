/*
 * Signals abnormal subscription completion. As CancellationException subclasses, these are never
 * retried by shouldRetry.
 */
package com.galrotra.locationsharing.data.repository

import java.util.concurrent.CancellationException

internal sealed class SubscriptionException : CancellationException() {
    class SubscriptionNetworkError : SubscriptionException()
    class SubscriptionUnknownError : SubscriptionException()
}
