/*
 * Defines the closed set of actions the location sharing button can report. Four of them answer
 * its alerts, one records agreement to manual permissions, and a tap carries the current
 * permission status.
 */
package com.galrotra.galrotra.sharing.presentation.location

/**
 * The [LocationSharingButtonUIEvent] represents set of user actions in location sharing button
 */

sealed class LocationSharingButtonUIEvent {
    data object PreambleAlertAcknowledged : LocationSharingButtonUIEvent()

    data object PreambleAlertDismissed : LocationSharingButtonUIEvent()

    data object ManualPermissionsAlertAcknowledged : LocationSharingButtonUIEvent()

    data object NameRequiredAlertAcknowledged : LocationSharingButtonUIEvent()

    data object ManualPermissionsAgreed : LocationSharingButtonUIEvent()

    /**
     * Both permission flags have no defaults, so every tap must state them.
     */
    data class ButtonTapped(
        val allPermissionsGranted: Boolean,
        val shouldShowRationale: Boolean,
    ) : LocationSharingButtonUIEvent()
}
