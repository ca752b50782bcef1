/*
 * Deletes a collection, cleaning up its contents first when it was reached through sharing. For a
 * shared collection it unshares it for the current user alone, fetches its markups, logs an
 * analytics event with their count, marks the non-route markups deleted and syncs them, then
 * removes the shared routes. In every case the collection itself is deleted last and collections
 * are synced.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sync.Synchronizer
import javax.inject.Inject

class DeleteFolderUseCase @Inject constructor(
    private val markupRepository: WrapperMarkupRepository,
    private val sharingRepository: SharingRepository,
    private val synchronizer: Synchronizer,
    private val getUserIDUseCase: GetUserIDUseCase,
    private val send: SendAnalyticsEventUseCase) {

    suspend operator fun invoke(collectionId: String, isFromShare: Boolean) {
        val markupsInsideCollection = if (isFromShare) {
            //  Account for shared collection by "unsharing it" before deleting it as a collection
            val userId = getUserIDUseCase()
            sharingRepository.unshareContentWithSelectedUsers(
                collectionId,
                "COLLECTION",
                listOf(SharedWithUser(userId, "", "", "", "", null)),
                false
            )
            markupRepository.fetchCollectionMarkups(collectionId).getOrNull()
        } else {
            null
        }

        // If the markup fetch returned null, the analytics event and markup deletion are skipped,
        // but the routes and the collection below are still deleted.
        if (isFromShare && markupsInsideCollection != null) {
            send(
                AnalyticsEvent.ContentCollectionDeleted(
                    markupsInsideCollection.size,
                    collectionId
                )
            )

            // Routes are removed separately by deleteSharedCollectionRoutes, so only other markups are handled here.
            val markups = markupsInsideCollection.filter { it.type != MarkupType.ROUTE }.map { markup -> markup.uuid }
            // The markups are flagged deleted locally before the same uuid list is synced, so the
            // sync carries the deletions.
            markupRepository.setMarkupsDeletedByUuid(markups)
            synchronizer.syncMarkupsByUuids(markups)
        }

        if (isFromShare) markupRepository.deleteSharedCollectionRoutes(collectionId)
        markupRepository.deleteCollection(collectionId)
        synchronizer.syncCollections()
    }
}
