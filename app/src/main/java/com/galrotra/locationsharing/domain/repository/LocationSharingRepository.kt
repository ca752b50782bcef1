/*
 * Declares what the location-sharing layer offers: creating, subscribing to, leaving and ending
 * sessions, posting location updates, and clearing stored session and member data.
 */
package com.galrotra.locationsharing.domain.repository

import com.galrotra.locationsharing.data.model.LocationUpdate
import com.galrotra.locationsharing.domain.states.SessionState

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.Flow

interface LocationSharingRepository {
    /**
     * Nullable return, so callers must handle the case where no session id comes back.
     */
    fun restoreSessionId(): String?
    suspend fun leaveSession(sessionId: String): Boolean
    fun clearSession()
    /**
     * Returns a Flow of session states. The frequency arguments default to null when a caller
     * leaves them out.
     */
    suspend fun subscribe(
        sessionId: String,
        deviceId: String,
        pollingFrequency: Int? = null,
        uploadFrequency: Int? = null
    ): Flow<SessionState>

    suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int? = null,
        uploadFrequency: Int? = null,
        maxActiveUsers: Int? = null
    ): SessionState

    suspend fun endSession(sessionId: String): Boolean

    suspend fun createLocations(
        locationUpdate: LocationUpdate,
        sessionId: String,
        entityType: String,
        observedAt: ZonedDateTime,
    ): Boolean

    fun clearMembersCache()
}
