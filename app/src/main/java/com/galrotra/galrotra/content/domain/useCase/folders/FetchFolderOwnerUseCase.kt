/*
 * Fetches the public profile of a folder's owner by passing the owner id straight to the sharing
 * repository.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository

class FetchFolderOwnerUseCase(
    private val sharingRepository: SharingRepository
) {

    /**
     * Returns whatever profile the repository supplies, so errors are the repository's.
     */
    suspend operator fun invoke(ownerId: String): OtherAccountInfo {
        return sharingRepository.fetchUserPublicProfileById(ownerId)
    }
}
