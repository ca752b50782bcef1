package com.galrotra.core.network.data.connectivity

import com.galrotra.core.network.connectivity.OfflineMode

/**
 * Helper util function responsible for determining if we should enter or exit offline mode
 */
fun getOfflineMode(toggledOn: Boolean, connected: Boolean) =
    if (toggledOn) {
        // A manual toggle wins over connectivity, so offline mode stays user-enabled even while
        // connected.
        OfflineMode.USER_ENABLED
    } else if (connected) {
        OfflineMode.OFF
    } else {
        // Auto mode applies only when the user has not toggled it on and there is no connection.
        OfflineMode.AUTO_ENABLED
    }
