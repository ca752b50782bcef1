/*
 * Reads the folder from the repository and compares its maker with the viewer id to find the role.
 * It then hands up to two events to the send use case, added first and then removed.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository

/**
 * Reports what an edit of a folder added and removed: one event for each side that has items, with
 * the viewer's role in the folder.
 */
class SendContentAddOrRemoveAnalyticEvent(
    private val markupRepository: WrapperMarkupRepository,
    private val send: SendAnalyticsEventUseCase,
    private val getViewerID: GetUserIDUseCase,
) {
    suspend operator fun invoke(
        addedSelections: List<MarkupType>,
        removedSelections: List<MarkupType>,
        collectionId: String?,
        collectionMemberCount: Int,
        photoCountAffected: Int,
    ) {
        // With no folder or no change at all, nothing is sent and the folder is not read.
        if (collectionId == null || (addedSelections.isEmpty() && removedSelections.isEmpty())) return
        val collection = markupRepository.fetchCollection(collectionId).getOrNull()
        // A folder that can't be read gives null here, which counts as owner only when the viewer
        // id is null too.
        val isOwner = collection?.createdBy == getViewerID()
        // The folder's permissions decide the role when present. Otherwise the maker gets OWNER
        // and anyone else VIEWER.
        val role = collection?.permissions?.toAnalyticsPermission(isOwner)
            ?: if (isOwner) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER
        if (addedSelections.isNotEmpty()) {
            // The member count goes in as the caller gave it; it is not worked out from the
            // folder.
            send(AnalyticsEvent.ContentCollectionContentAdded(collectionId, addedSelections, collectionMemberCount, role))
        }
        if (removedSelections.isNotEmpty()) {
            // Removals always carry the SELECT_MODE origin and the number of photos affected,
            // which the added event does not.
            send(
                AnalyticsEvent.ContentCollectionContentRemoved(
                    collectionId, removedSelections, collectionMemberCount,
                    AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.SELECT_MODE, role, photoCountAffected,
                ),
            )
        }
    }
}
