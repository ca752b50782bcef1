/*
 * Tracks whether the device can reach the internet and reports what nearby sharing lacks.
 * isOffline turns default-network callbacks into a StateFlow. getHelpBundle reads connectivity,
 * missing permissions and Bluetooth once, at call time. Both go through currentlyOffline, so they
 * agree on what offline means.
 */
package com.galrotra.galrotra.sharing.offline.data

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.sharing.domain.HelpBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

/**
 * Sharing between devices without a connection (nearby sharing): whether the device is offline,
 * and what the help screen shows about it.
 */
class OfflineSharingManager(
    private val context: Context,
    scope: CoroutineScope,
    private val getUserIDUseCase: GetUserIDUseCase,
) {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    /** True while the device has no network that reaches the internet. */
    val isOffline: StateFlow<Boolean> = callbackFlow {
        // Each callback ignores the network it is given and re-reads the active one. So losing one
        // network while another stays up still reports online.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { trySend(currentlyOffline()) }
            override fun onLost(network: Network) { trySend(currentlyOffline()) }
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(currentlyOffline())
            }
        }
        // Sends the state as soon as collection starts, so a device with no network at all, where
        // no callback fires, still gets a value.
        trySend(currentlyOffline())
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Unregistering on close keeps the callback from outliving the flow. distinctUntilChanged
        // drops the repeats that several callbacks send for one change. stateIn collects eagerly
        // in scope, starting from the current state.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().stateIn(scope, SharingStarted.Eagerly, currentlyOffline())

    /** What offline sharing needs and lacks right now, for the help screen. */
    fun getHelpBundle(): HelpBundle = HelpBundle(
        userId = getUserIDUseCase(),
        isOffline = currentlyOffline(),
        missingPermissions = nearbyPermissions().filter {
            // Only permissions not yet granted go into the bundle.
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        },
        bluetoothEnabled = context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true,
    )

    private fun currentlyOffline(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network gives null capabilities, which counts as offline. Only the capability
        // is checked, not validation, so a network that claims internet but cannot reach it counts
        // as online.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }

    /**
     * Fine location is needed on every release; newer releases add more.
     */
    private fun nearbyPermissions(): List<String> = buildList {
        add(Manifest.permission.ACCESS_FINE_LOCATION)
        // From Android 12, Bluetooth scan, advertise and connect are runtime permissions too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            add(Manifest.permission.BLUETOOTH_SCAN)
            add(Manifest.permission.BLUETOOTH_ADVERTISE)
            add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        // From Android 13, nearby Wi-Fi devices joins them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.NEARBY_WIFI_DEVICES)
        }
    }
}
