/*
 * Resolves a received share by id through the sharing view model, passing two flags read from the
 * activity at call time: share-accept refactor first, then location-sharing receive.
 */
package com.galrotra.galrotra.deeplinking

import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo

internal suspend fun resolveReceivedShare(
    component: DeepLinkMainComponent,
    id: String,
    activity: MainActivity
): ReceivedShareInfo {
    return component.sharingViewModel.resolveShareEntity(
        id,
        activity.splitSDKProvider.fetchIsShareAcceptRefactorEnabled(),
        activity.isLocationSharingReceiveEnabledUseCase.invoke()
    )
}
