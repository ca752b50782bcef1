package com.galrotra.core.network.ui.connectivity

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.connectivity.ConnectivityRepository

/** Whether the app is to be taken as offline now (no network, or the user's offline mode). */
class ConnectivityViewModel(private val connectivityRepository: ConnectivityRepository) : ViewModel() {
    val offline: Boolean
        get() = !connectivityRepository.isOnlineMode()
}
