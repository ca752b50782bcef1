package com.galrotra.galrotra.markups.photos

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.utils.constants.NetworkType

/**
 * The photos editor: how the device is connected, since photos are sent only on Wi-Fi.
 */
class PhotoEditorViewModel(connectivityRepository: ConnectivityRepository) : ViewModel() {
    val currentNetworkStatus: LiveData<NetworkType> = connectivityRepository.currentNetworkStatus
}
