/*
 * Subscribes the view model to updates for the given session using the device ID that is current
 * at the time of the call.
 */
package com.galrotra.galrotra.locationsharing

internal suspend fun LocationSharingSessionViewModel.subscribeWithDeviceId(sessionId: String) {
    val currentDeviceId = getDeviceIdUseCase()

    subscribeToSessionUpdates(
        sessionId = sessionId,
        deviceId = currentDeviceId
    )
}
