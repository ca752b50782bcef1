/*
 * Removes one markup from a collection, syncs collections and reports the removal to analytics.
 * The repository returns a Result. If it fails, getOrNull gives null, so there is no sync, no
 * event and no error for the caller. On success, the collection it returns supplies the entity
 * count and the permissions used to work out the viewer's role.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

class RemoveMarkupFromCollectionUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val send: SendAnalyticsEventUseCase,
    private val getViewerID: GetUserIDUseCase,
) {
    /**
     * removes the provided [markupId] from the [ContentCollection] with id [collectionId]
     *  [markupType] the type of markup
     *  [photoCount] amount (if any) of photos attached
     */
    suspend operator fun invoke(
        collectionId: String,
        markupId: String,
        markupType: MarkupType,
        photoCount: Int,
    ) {
        // Failures are dropped without a trace. Only a successful removal goes on to sync and
        // analytics.
        markupRepository.removeCollectionEntity(collectionId, markupId).getOrNull()?.let { collection ->
            synchronizer.syncCollections()
            // The viewer counts as owner only when the collection's creator id equals the current
            // user id.
            val isOwner = collection.createdBy == getViewerID()
            // Send analytics
            send(
                AnalyticsEvent.ContentCollectionContentRemoved(
                    collectionId = collectionId,
                    itemsToDelete = listOf(markupType),
                    totalEntityCount = collection.entities.size,
                    origin = AnalyticsEvent.ContentCollectionContentRemoved.ContentRemoveOrigin.MARKUP_MENU,
                    viewerRole = collection.permissions?.toAnalyticsPermission(isOwner)
                        ?: if (isOwner) AnalyticsEvent.ContributorPermission.OWNER else AnalyticsEvent.ContributorPermission.VIEWER,
                    photoRemovedCount = photoCount,
                ),
            )
        }
    }
}
