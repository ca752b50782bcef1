package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.split.SplitSDKProvider

/** A folder's share button: a basic member is offered an upgrade unless folder sharing is open to them. */
class ShareButtonClickUseCase(
    private val viewerRepository: ViewerRepository,
    private val splitSDKProvider: SplitSDKProvider,
) {
    suspend operator fun invoke(showUpgradeDialog: suspend () -> Unit, onShareButtonClicked: suspend () -> Unit) {
        val isBasic = viewerRepository.getSubscription()?.isBasic() != false
        if (isBasic && !splitSDKProvider.fetchIsBasicUserFolderShareEnabled()) showUpgradeDialog() else onShareButtonClicked()
    }
}
