/*
 * Picks the signed-in user's source by the identity SDK's enabled flag. When the flag is on, the
 * SDK's user is mapped to UserInfo; otherwise UserInfo is built from the stored viewer, and an
 * empty uuid counts as no one signed in. The flow and the one-shot getter apply the same rule.
 */
package com.galrotra.galrotra.account.data

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.identity.sdk.external.IdentityClient
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The signed-in user from the identity SDK while identity is enabled, else from the viewer that
 * the account server's sign-in stored.
 */
class DefaultUserRepository(
    private val identityClient: IdentityClient,
    private val viewerRepository: ViewerRepository,
) : UserRepository {
    /**
     * flatMapLatest switches source whenever the flag changes and stops collecting the old one.
     * The viewer branch re-reads the viewer on each emission rather than using the emitted value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val currentUserFlow: Flow<UserInfo?> = identityClient.isIdentityEnabled.flatMapLatest { enabled ->
        if (enabled) identityClient.currentUser.map { user -> user?.let { UserInfo.fromUserDto(it) } } else viewerRepository.viewerFlow.map { viewerUser() }
    }

    override fun getCurrentUser(): UserInfo? =
        if (identityClient.isIdentityEnabled.value) identityClient.currentUser.value?.let { UserInfo.fromUserDto(it) } else viewerUser()

    private fun viewerUser(): UserInfo? = viewerRepository.viewer.takeIf { it.uuid.isNotEmpty() }?.let { UserInfo.fromViewer(it) }
}
