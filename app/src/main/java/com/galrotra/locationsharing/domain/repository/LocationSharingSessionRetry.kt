package com.galrotra.locationsharing.domain.repository

/**
 * Decides whether a failed location sharing subscription is subscribed again.
 */
interface LocationSharingSessionRetry {
    suspend fun shouldRetry(throwable: Throwable): Boolean
}
