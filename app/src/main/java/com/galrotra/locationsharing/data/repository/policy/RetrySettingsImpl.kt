package com.galrotra.locationsharing.data.repository.policy

/**
 * Allows [maxRetries] attempts; each waits twice as long as the one before, starting at
 * [baseDelayMillis].
 */
class RetrySettingsImpl(
    private val maxRetries: Int,
    private val baseDelayMillis: Long,
) : RetrySettings {
    private var retryAttempts = 0

    override fun canRetry(): Boolean = retryAttempts < maxRetries

    override fun incrementRetryAttempts() {
        retryAttempts++
    }

    override fun resetRetryAttempts() {
        retryAttempts = 0
    }

    override fun getDelayBetweenRetries(): Long = baseDelayMillis shl (retryAttempts - 1).coerceAtLeast(0)
}
