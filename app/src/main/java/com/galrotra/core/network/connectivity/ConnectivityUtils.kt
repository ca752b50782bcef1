package com.galrotra.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Connection state and offline mode as state flows; the current [connectivity] is the value of
 * [connectivityFlow].
 */
interface ConnectivityUtils : ConnectivityProvider {
    val connectivityFlow: StateFlow<Connectivity>
    val offlineModeFlow: StateFlow<OfflineMode>
    val onlineFlow: StateFlow<Boolean>
    val offlineFlow: StateFlow<Boolean>
    val airplaneModeEnabled: Boolean
    val online: Boolean
        get() = onlineFlow.value
    val offline: Boolean
        get() = offlineFlow.value

    fun toggleOfflineMode(on: Boolean)

    override val connectivity: Connectivity
        get() = connectivityFlow.value
}
