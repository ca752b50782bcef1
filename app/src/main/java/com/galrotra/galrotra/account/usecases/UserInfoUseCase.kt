/*
 * Builds a UserInfo from the identity client's user when identity is enabled, otherwise from the
 * viewer repository.
 */
package com.galrotra.galrotra.account.usecases

import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserInfo

@Deprecated("Depends on whether identity is enabled")
class UserInfoUseCase(
    private val identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository,
) {
    operator fun invoke(): UserInfo {
        // Comparing with true treats a null flag value as disabled, so the viewer is used.
        return if (identityClient.isIdentityEnabled.value == true) {
            UserInfo.fromUserDto(identityClient.user)
        } else {
            UserInfo.fromViewer(viewerRepository.getViewer())
        }
    }
}
