package com.galrotra.galrotra.sharing.domain.usecases

import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.data.repo.emitSharedUsersForShareType
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The users a piece of content is shared with, from its grants (kept in the repository's cache
 * once fetched). A failed fetch emits nothing.
 */
class FetchSharedUsersUseCase(private val sharingRepository: SharingRepository) {
    operator fun invoke(uuid: String, shareType: ShareType, includeCollaborators: Boolean = false): Flow<List<SharedWithUser>> =
        flow<Result<List<SharedWithUser>>> {
            emitSharedUsersForShareType(true, sharingRepository, uuid, shareType.type, includeCollaborators)
        }.mapNotNull { it.getOrNull() }
}
