package com.galrotra.galrotra.sharing.domain

/**
 * What the offline sharing help screen shows: who is signed in, whether the device is offline, and
 * what offline (nearby) sharing still lacks on this device: the permissions not granted and
 * whether Bluetooth is off.
 */
data class HelpBundle(
    val userId: String,
    val isOffline: Boolean,
    val missingPermissions: List<String>,
    val bluetoothEnabled: Boolean,
)
