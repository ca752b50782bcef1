package com.galrotra.galrotra.sharing.domain.usecases.storage

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sync.Synchronizer
import timber.log.Timber

/**
 * Deletes [ShareableCollection]s from storage.
 *
 * The domain model [ShareableCollection] doesn't preserve knowledge of the persistent storage id
 * of the collection itself, so it is looked up through the collection's first entity.
 * We need this id to erase the collection.
 */
class DeleteShareableCollectionsUseCase(
    private val markupRepository: WrapperMarkupRepository,
    private val routeClient: RouteClient,
    private val synchronizer: Synchronizer,
) {

    /**
     * Each collection is handled on its own and is skipped when it has no new entities or no
     * collection id is found. A non-null newEntities must be non-empty, since first() throws on an
     * empty list.
     */
    suspend operator fun invoke(shareableCollections: List<ShareableCollection>) {
        shareableCollections.forEach { shareableCollection ->
            val newEntities = shareableCollection.newEntities ?: return@forEach  // otherwise we can't figure out which collection this is

            // look up the collection ID for the first entity
            val id =
                markupRepository.fetchCollectionsForMarkup(newEntities.map { it.identifier }.first())
                    .getOrNull()?.firstOrNull()?.uuid ?: return@forEach  // if we can't find it, skip this collection.

            // Entities that are neither markups nor routes are not deleted here. Only the
            // collection record itself is removed.
            val markupIdentifiers = newEntities.filterIsInstance<ShareableMarkup>().map { it.identifier }
            val routeIdentifiers = newEntities.filterIsInstance<ShareableRoute>().map { it.identifier }

            // delete any markups and routes
            val result: Result<Unit> = try {
                if (markupIdentifiers.isNotEmpty()) {
                    markupRepository.setMarkupsDeletedByUuid(markupIdentifiers)
                    // The deleted flag is set before syncing these same uuids, so the sync sees
                    // it.
                    synchronizer.syncMarkupsByUuids(markupIdentifiers)
                }

                if (routeIdentifiers.isNotEmpty()) {
                    routeClient.deleteMultipleRoutes(routeIdentifiers)
                }
                Result.success(Unit)
            } catch (e: Throwable) {
                // Cancellation is rethrown rather than logged as a failure, so a cancelled caller
                // stops the loop instead of deleting further collections.
                CoroutineUtils.rethrowIfCancelled(e)
                Timber.e(e)
                Result.failure(e)
            }
            // a failure here doesn't stop the collection itself from being deleted
            result.exceptionOrNull()?.let { Timber.e(it) }

            // delete the collection itself
            markupRepository.deleteCollection(id)
            // Runs once per collection, after that collection's record is deleted.
            synchronizer.syncCollections()
        }
    }
}
