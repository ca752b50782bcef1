/*
 * Decides whether the user's status is good. When the identity client reports identity as enabled,
 * only FULL access counts. Otherwise, including a null flag, the viewer repository decides.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.identity.user.AccessState
import com.galrotra.galrotra.account.ViewerRepository

class GetIsUserStatusGoodUseCase(
    private val identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository,
) {
    operator fun invoke(): Boolean {
        return if (identityClient.isIdentityEnabled.value == true) {
            identityClient.currentUserAccessState == AccessState.FULL
        } else {
            viewerRepository.getIsViewerStatusGood()
        }
    }
}
