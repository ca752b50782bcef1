/*
 * Resolves a set of location-sharing members into the users they share with by passing them to the
 * sharing repository, which runs on the injected IO dispatcher.
 */
package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.common.location.LocationSharingMember
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchLocationSharingSharedUsersUseCase(
    val sharingRepository: SharingRepository,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(members: Set<LocationSharingMember>): List<SharedWithUser> {
        // Switching context moves the repository lookup off the caller's thread, and the caller
        // suspends until the list comes back.
        return withContext(ioDispatcher) {
            sharingRepository.fetchSharedUsersForLocationSharingMembers(members)
        }
    }
}
