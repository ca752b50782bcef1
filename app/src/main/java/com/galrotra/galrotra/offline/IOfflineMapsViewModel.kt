package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.galrotra.galrotra.connectivity.ConnectivityRepository

/** A view model of the offline map list: the maps and the connectivity it shows them with. */
interface IOfflineMapsViewModel {
    val offlineMapsRepository: OfflineMapsRepository
    val connectivityRepository: ConnectivityRepository

    /** Whether the network lets a map download now: true while the device is connected. */
    fun initializeConnectivityAllowsMapDownload(): LiveData<Boolean> =
        connectivityRepository.currentNetworkStatus.map { it.isAvailable() }
}
