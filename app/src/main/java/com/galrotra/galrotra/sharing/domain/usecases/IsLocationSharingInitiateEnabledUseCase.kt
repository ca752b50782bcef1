package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.split.SplitSDKProvider

/** Whether the user may start a location sharing session: the feature flag that opens it. */
class IsLocationSharingInitiateEnabledUseCase(private val sdkProvider: SplitSDKProvider) {
    suspend operator fun invoke(): Boolean = sdkProvider.fetchIsLocationSharingMvpInitiateEnabled()
}
