/*
 * Fetches a folder's shared-with users from the first value of the shared-users flow. Unless
 * collaborative info is requested, the list is kept only when the folder's stored creator equals
 * userId; otherwise the result is null.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharedUsersUseCase
import kotlinx.coroutines.flow.firstOrNull

class FetchSharedWithUsersForFolderUseCase(
    private val fetchSharedUsersUseCase: FetchSharedUsersUseCase,
    private val markupRepository: MarkupRepository,
) {
    /**
     * The result is also null when the flow completes without emitting or the collection lookup
     * fails.
     */
    suspend operator fun invoke(userId: String?, folderId: String, showCollaborativeFolderInfo: Boolean): List<SharedWithUser>? {
        val sharedWithUsers = fetchSharedUsersUseCase(folderId, ShareType.COLLECTION, showCollaborativeFolderInfo).firstOrNull()
        if (showCollaborativeFolderInfo) return sharedWithUsers

        // filter out collaborators info for folders that are not owned by id user
        return sharedWithUsers.takeIf { markupRepository.fetchCollection(folderId).getOrNull()?.createdBy == userId }
    }
}
