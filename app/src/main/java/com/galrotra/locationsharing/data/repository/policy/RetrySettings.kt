package com.galrotra.locationsharing.data.repository.policy

/**
 * How often, and after how long, a failed location sharing subscription is tried again.
 */
interface RetrySettings {
    fun canRetry(): Boolean

    fun incrementRetryAttempts()

    fun resetRetryAttempts()

    fun getDelayBetweenRetries(): Long
}
