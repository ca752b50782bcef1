/*
 * Exposes the device's connectivity, airplane mode and a user offline toggle as hot StateFlows
 * that start eagerly in the supplied scope. Two network callbacks, one that requires an unmetered
 * network and one that does not, are combined into a Connectivity value and merged with a manually
 * set value. That result is then combined with the offline toggle to give offlineModeFlow,
 * onlineFlow and offlineFlow. Each flow's first value is read synchronously from
 * ConnectivityManager or the toggle at construction, so a value exists before any callback fires.
 */
package com.galrotra.core.network.data.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.core.network.connectivity.OfflineMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Building an instance registers the receiver and both network callbacks at once, because every
 * flow uses SharingStarted.Eagerly; they stay registered until stateCoroutineScope is cancelled.
 */
internal class AndroidConnectivityUtils(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    stateCoroutineScope: CoroutineScope
) : ConnectivityUtils {

    private companion object {
        // Capabilities a network must have to count as connected
        private val CONNECTED_NETWORK_CAPABILITIES = setOfNotNull(
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Only added on API 28 and above; setOfNotNull drops the null branch, so the set
                // holds two capabilities on older versions and three on newer ones.
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND
            } else {
                null
            }
        )
    }

    private val airplaneModeEnabledFlow = callbackFlow {
        val systemBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent, missing extras or a missing "state" key all yield false.
                trySendBlocking(intent?.extras?.getBoolean("state", false) ?: false)
                    .onFailure {
                        Timber.e(it, "Unable to send airplane mode state")
                    }
            }
        }

        // Registering inside callbackFlow ties the receiver to collection, and awaitClose
        // unregisters it when the scope is cancelled.
        context.registerReceiver(
            systemBroadcastReceiver,
            IntentFilter("android.intent.action.AIRPLANE_MODE")
        )

        awaitClose { context.unregisterReceiver(systemBroadcastReceiver) }
    }
        .flowOn(ioCoroutineDispatcher)
        .stateIn(stateCoroutineScope, SharingStarted.Eagerly, context.isAirplaneModeEnabled())

    /**
     * Reads the cached latest value without suspending.
     */
    override val airplaneModeEnabled: Boolean
        get() = airplaneModeEnabledFlow.value

    /**
     * Starts as null, and filterNotNull below keeps it silent until a non-null Connectivity is
     * set.
     */
    private val manuallyCheckedConnectivity = MutableStateFlow<Connectivity?>(null)

    /**
     * Because of merge, whichever source emitted most recently decides the current value.
     */
    override val connectivityFlow: StateFlow<Connectivity> = merge(
        manuallyCheckedConnectivity.filterNotNull(),
        combine(
            buildConnectivityFlow(connectivityManager, true),
            buildConnectivityFlow(connectivityManager, false)
        ) { requiredUnmeteredConnectivity, requiredConnectivity ->
            // A non-metered network takes precedence over any other connected network
            if (requiredUnmeteredConnectivity) {
                // For example, with Wi-Fi (unmetered) and cellular both up, both inputs are true
                // and the result is connected and unmetered; with only cellular, the first input
                // is false and the result is connected and metered.
                Connectivity(connected = true, metered = false)
            } else if (requiredConnectivity) {
                Connectivity(connected = true, metered = true)
            } else {
                Connectivity(connected = false, metered = false)
            }
        }
    )
        .flowOn(ioCoroutineDispatcher)
        .stateIn(
            stateCoroutineScope,
            SharingStarted.Eagerly,
            getCurrentConnectivity(connectivityManager)
        )

    private val offlineModeToggleFlow = MutableStateFlow(false)

    /**
     * The toggle outranks connectivity; for example, toggle off and disconnected gives
     * AUTO_ENABLED.
     */
    override val offlineModeFlow: StateFlow<OfflineMode> = combine(
        offlineModeToggleFlow,
        connectivityFlow.map { it.connected },
        ::getOfflineMode
    ).stateIn(
        stateCoroutineScope,
        SharingStarted.Eagerly,
        getOfflineMode(
            offlineModeToggleFlow.value,
            connectivityFlow.value.connected
        )
    )

    /**
     * Online only when connected and the toggle is off; for example, connected with the toggle on
     * gives false.
     */
    override val onlineFlow: StateFlow<Boolean> =
        combine(
            connectivityFlow,
            offlineModeToggleFlow
        ) { connectivity, offlineMode ->
            connectivity.connected && !offlineMode
        }
            .flowOn(ioCoroutineDispatcher)
            .stateIn(
                stateCoroutineScope,
                SharingStarted.Eagerly,
                connectivityFlow.value.connected && !offlineModeToggleFlow.value
            )

    /**
     * Always the negation of onlineFlow, so its initial value is negated too.
     */
    override val offlineFlow: StateFlow<Boolean> =
        onlineFlow
            .map { !it }
            .stateIn(stateCoroutineScope, SharingStarted.Eagerly, !onlineFlow.value)

    override fun toggleOfflineMode(on: Boolean) {
        // StateFlow skips equal values, so setting the same state twice emits nothing new.
        offlineModeToggleFlow.update { on }
    }

    private fun buildConnectivityFlow(
        connectivityManager: ConnectivityManager,
        requireNonMetered: Boolean
    ): Flow<Boolean> = callbackFlow {
        val initialConnectivity = getCurrentConnectivity(connectivityManager)
        // For the unmetered variant, a connected but metered active network starts as false; for
        // the other variant, only the connected flag counts.
        trySend(initialConnectivity.connected && (!requireNonMetered || !initialConnectivity.metered))

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onUnavailable() {
                trySend(false)
            }

            override fun onAvailable(network: Network) {
                // Each event sends only a boolean, and no count of matching networks is kept
                // between callbacks.
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        val requestBuilder = NetworkRequest.Builder()
        // These are the same capabilities getCurrentConnectivity checks, so the initial value and
        // the callbacks judge connectivity by one rule.
        CONNECTED_NETWORK_CAPABILITIES.forEach { requestBuilder.addCapability(it) }

        if (requireNonMetered) {
            requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }

        val request = requestBuilder.build()

        connectivityManager.registerNetworkCallback(request, callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    private fun getCurrentConnectivity(connectivityManager: ConnectivityManager): Connectivity =
        try {
            // checkNotNull throws IllegalStateException when there is no active network or no
            // capabilities; the catch below turns either case into disconnected.
            val network = checkNotNull(connectivityManager.activeNetwork)

            val networkCapabilities = checkNotNull(
                connectivityManager.getNetworkCapabilities(network)
            )

            Connectivity(
                connected = networkCapabilities.includes(CONNECTED_NETWORK_CAPABILITIES),
                metered = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            )
        } catch (e: IllegalStateException) {
            Connectivity(connected = false, metered = false)
        }

    private fun NetworkCapabilities.includes(capabilities: Collection<Int>): Boolean =
        capabilities.all { hasCapability(it) }
}

/**
 * Helper util function responsible for determining if we should enter or exit offline mode
 */
fun getOfflineMode(toggledOn: Boolean, connected: Boolean) =
    if (toggledOn) {
        // A user toggle wins even when the device is connected.
        OfflineMode.USER_ENABLED
    } else if (connected) {
        OfflineMode.OFF
    } else {
        OfflineMode.AUTO_ENABLED
    }
