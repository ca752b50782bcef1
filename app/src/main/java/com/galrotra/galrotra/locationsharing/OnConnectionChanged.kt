/*
 * Reacts to connectivity changes during an active location-sharing session. Losing the connection
 * switches the view model to its offline state, and regaining it resubscribes to session updates
 * with the device's current ID.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.core.log.Log

internal suspend fun LocationSharingSessionViewModel.onConnectionChanged(isConnected: Boolean) {
    // Does nothing when no session is running, or when restoreSessionId finds no stored session
    // ID.
    if (!isSessionInProgress) {
        return
    }

    val sessionId = restoreSessionId() ?: return

    if (!isConnected) {
        Log.d("❌ NO CONNECTION | Setting offline state", tag = "OnXLocationSharing")
        updateOfflineState()
    } else {
        Log.d("✅ CONNECTION ESTABLISHED | Resubscribing...", tag = "OnXLocationSharing")
        // Fetches the device ID again on each reconnect instead of reusing a stored value.
        val currentDeviceId = getDeviceIdUseCase()

        subscribeToSessionUpdates(
            sessionId = sessionId,
            deviceId = currentDeviceId
        )
    }
}
