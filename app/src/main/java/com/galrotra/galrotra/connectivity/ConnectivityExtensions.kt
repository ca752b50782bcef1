package com.galrotra.galrotra.connectivity

import com.galrotra.common.connectivity.OfflineModeStatus
import com.galrotra.core.network.connectivity.Connectivity
import com.galrotra.core.network.connectivity.OfflineMode
import com.galrotra.galrotra.utils.constants.NetworkType

/** The network type of this connectivity: unmetered is Wi-Fi, metered is mobile data. */
internal fun Connectivity.toNetworkType(): NetworkType = when {
    !connected -> NetworkType.NOT_CONNECTED
    metered -> NetworkType.MOBILE
    else -> NetworkType.WIFI
}

/** The offline mode status of this offline mode. */
internal fun OfflineMode.toOfflineModeStatus(): OfflineModeStatus = when (this) {
    OfflineMode.OFF -> OfflineModeStatus.ONLINE
    OfflineMode.USER_ENABLED -> OfflineModeStatus.USER_OFFLINE
    OfflineMode.AUTO_ENABLED -> OfflineModeStatus.AUTO_OFFLINE
}
