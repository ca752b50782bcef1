package com.galrotra.galrotra.sharing.presentation.location

/**
 * The data class represents state of location sharing button
 */
data class LocationSharingButtonState(
    val locationSharingBetaInitiateEnabled: Boolean = false,
    val mvpEnabled: Boolean = false,
    val showPreambleAlert: Boolean = false,
    val showManualPermissionsAlert: Boolean = false,
    val showMissingNameAlert: Boolean = false,
    val showBadge: Boolean = false,
    val isOnline: Boolean = false,
    val preambleNeedsToBeShown: Boolean = true,
    val nameEditNeedsToBeShown: Boolean = true,
    val manualPermissionsRequired: Boolean = true,
    val canStartSession: Boolean = false,
)
