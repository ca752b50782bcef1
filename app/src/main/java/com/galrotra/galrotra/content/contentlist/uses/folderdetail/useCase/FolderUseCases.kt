package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.routing.envelope
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.geometry.ONXBoundingBox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A folder as its details show it: the viewer owns it when the viewer made it (or no maker is
 * known); others' folders show who shared them and with whom.
 */
data class CollectionInfo(
    val collection: ContentCollection,
    val viewerOwned: Boolean,
    /** The viewer's role in a folder shared with them; the stored folders don't keep it. */
    val shareRole: ShareRole?,
    val sharedWithUsers: List<SharedWithUser>,
    val shareAuthor: OtherAccountInfo?,
) {
    val showCollaborationInfo: Boolean get() = !viewerOwned || sharedWithUsers.isNotEmpty()
    val canBeModified: Boolean get() = viewerOwned || shareRole == ShareRole.CONTRIBUTOR
}

/** The stored folder [collectionId] for the viewer [currentUserId]; null when none is stored. */
class FetchFolderUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val fetchSharedWithUsers: FetchSharedWithUsersForFolderUseCase,
    private val fetchShareAuthor: FetchShareAuthorFromIdUseCase,
) {
    suspend operator fun invoke(collectionId: String, currentUserId: String): CollectionInfo? {
        val collection = markupRepository.fetchCollection(collectionId).getOrNull() ?: return null
        val viewerOwned = collection.createdBy == null || collection.createdBy == currentUserId
        return CollectionInfo(
            collection = collection,
            viewerOwned = viewerOwned,
            shareRole = null,
            sharedWithUsers = fetchSharedWithUsers(currentUserId, collectionId, !viewerOwned).orEmpty(),
            shareAuthor = collection.createdBy?.takeUnless { viewerOwned }?.let { fetchShareAuthor(it) },
        )
    }
}

/** The extent of a folder's markups and routes; null for a folder with none. */
class FetchCollectionEnvelopeUseCase(
    private val fetchFolderMarkups: FetchFolderMarkupsUseCase,
    private val fetchRoutesInFolder: FetchRoutesInFolderUseCase,
) {
    suspend operator fun invoke(collectionId: String): ONXBoundingBox? {
        val boxes = fetchFolderMarkups(collectionId).orEmpty().map { it.boundingBox } +
            fetchRoutesInFolder(collectionId).mapNotNull { it.route.envelope }
        if (boxes.isEmpty()) return null
        return ONXBoundingBox(boxes.minOf { it.minLat }, boxes.minOf { it.minLon }, boxes.maxOf { it.maxLat }, boxes.maxOf { it.maxLon })
    }
}

/** Renames the folder [collectionId]. */
class RenameCollection(private val markupRepository: WrapperMarkupRepository) {
    suspend operator fun invoke(collectionId: String, name: String) {
        markupRepository.updateCollectionMetadata(collectionId, name)
    }
}

/**
 * The positions of a folder's visibility switches from what the map shows: hidden when none of
 * its markups shows, only this folder when all of its markups show and no others.
 */
class FolderDetailToggleStateUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val fetchFolderMarkups: FetchFolderMarkupsUseCase,
) {
    operator fun invoke(collectionId: String): Flow<FolderContentVisibility> = flow {
        val inFolder = fetchFolderMarkups(collectionId).orEmpty()
        val ids = inFolder.map { it.uuid }.toSet()
        val others = markupRepository.fetchAllUndeletedMarkupsNoGeometry().filter { it.uuid !in ids }
        emit(
            FolderContentVisibility(
                onlyShowThisFolderContent = FolderContentVisibility.Switch(
                    visible = inFolder.isNotEmpty() && inFolder.all { it.isSelected } && others.none { it.isSelected },
                ),
                hideThisFolderContent = FolderContentVisibility.Switch(visible = inFolder.isNotEmpty() && inFolder.none { it.isSelected }),
            ),
        )
    }
}
