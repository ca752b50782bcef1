package com.galrotra.galrotra.connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.common.connectivity.OfflineModeStatus
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.utils.constants.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The device's network status and the app's offline mode, for the screens and repositories:
 * [collectFrom] feeds it from the app's connectivity.
 */
class ConnectivityRepository {

    private val _currentNetworkStatus = MutableLiveData<NetworkType>()

    /** The current network type; no value until the connectivity is first known. */
    val currentNetworkStatus: LiveData<NetworkType> = _currentNetworkStatus

    @JvmName("currentNetworkStatus")
    fun getCurrentNetworkStatus(): LiveData<NetworkType> = currentNetworkStatus

    private val _shouldBeConsideredOffline = MutableStateFlow<Boolean?>(null)

    /** Whether the app is offline (offline mode on); null until known. */
    val shouldBeConsideredOffline: StateFlow<Boolean?> = _shouldBeConsideredOffline.asStateFlow()

    /** [shouldBeConsideredOffline] once known, and each change. */
    val shouldBeConsideredOfflineFlow: Flow<Boolean> = _shouldBeConsideredOffline.filterNotNull()

    /** Whether the app is online now (not in offline mode). */
    fun isOnlineMode(): Boolean = _shouldBeConsideredOffline.value != true

    private val networkTypes = FlowCollector<NetworkType> { _currentNetworkStatus.postValue(it) }
    private val offlineModes = FlowCollector<OfflineModeStatus> { _shouldBeConsideredOffline.value = it.isOffline }

    /** Follows [connectivityUtils]'s connectivity and offline mode in [scope]. */
    fun collectFrom(connectivityUtils: ConnectivityUtils, scope: CoroutineScope) {
        scope.launch { connectivityUtils.connectivityFlow.collect(NetworkTypeCollector(networkTypes)) }
        scope.launch { connectivityUtils.offlineModeFlow.collect(OfflineModeCollector(offlineModes)) }
    }
}
