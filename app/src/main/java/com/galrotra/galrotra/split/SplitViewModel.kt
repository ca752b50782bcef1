/*
 * Exposes three feature-flag checks to the UI layer as suspend functions, each forwarding
 * unchanged to the injected SplitSDKProvider and returning its Boolean result.
 */
package com.galrotra.galrotra.split

import androidx.lifecycle.ViewModel

class SplitViewModel
    (
    private val splitSDKProvider: SplitSDKProvider
) : ViewModel() {

    suspend fun fetchMyContentV2LandAreaContentEnabled(): Boolean {
        return splitSDKProvider.fetchMyContentV2LandAreaContentEnabled()
    }

    suspend fun fetchNewPrivateLandAreaContentEnabled(): Boolean {
        return splitSDKProvider.fetchNewPrivateLandAreaContentEnabled()
    }

    suspend fun fetchMyContentV2SelectEnabled(): Boolean {
        return splitSDKProvider.fetchMyContentV2SelectEnabled()
    }
}
