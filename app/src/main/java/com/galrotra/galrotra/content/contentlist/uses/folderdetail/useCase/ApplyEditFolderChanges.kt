/*
 * Reconciles a folder's markups and routes with the selections made while editing it, keeping
 * items that pass the shared-content rule. `invoke` loads the current contents and keeps those
 * whose author passes the rule. It merges them with the selections and diffs by markup uuid and
 * route id to find what to add and remove. It then writes both diffs through the repository, sends
 * one analytics event, and syncs collections if either write returned a result.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.filters.rules.ShareFiltering
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * Holds logic for applying the changes made on edit folder.
 */
class ApplyEditFolderChanges(
    private val markupRepository: WrapperMarkupRepository,
    private val synchronizer: Synchronizer,
    private val sendContentAddOrRemoveAnalyticsEvent: SendContentAddOrRemoveAnalyticEvent,
    private val fetchSharedAuthors: FetchFirstSharedAuthorUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchFolderRoutesUseCase: FetchFolderRoutes
) {

    /**
     * A null selection list counts as empty, so only retained shared items survive and every other
     * existing item is removed.
     */
    suspend operator fun invoke(collectionId: String?, markupSelections: List<Markup>?, routeSelections: List<RouteDescAndRoute>?) {
        val existingMarkups = fetchFolderMarkupsUseCase(collectionId) ?: emptyList()
        val existingRoutes = fetchFolderRoutesUseCase(collectionId)

        //Shared content should be maintained in the folder and not impacted by edit flow.
        val filtering = Rule.SharedContent(ShareFiltering.OnlySharedContent)

        val retainedMarkups = mutableListOf<Markup>()

        // Each markup triggers its own suspending author lookup, run one after another.
        existingMarkups.forEach { markup ->
            val user = fetchSharedAuthors(markup.userUUID)
            if(filtering.matches(user?.uuid)) {
                retainedMarkups.add(markup)
            }
        }

        val retainedRoutes = mutableListOf<RouteDescAndRoute>()

        existingRoutes.forEach { route ->
            val sharingAuthor = route.routeDesc.sharedUserId ?: route.route.userId

            val user = fetchSharedAuthors(sharingAuthor)
            if(filtering.matches(user?.uuid)) {
                retainedRoutes.add(route)
            }
        }

        val markupsToUpdate = markupSelections.orEmpty() + retainedMarkups

        val routesToUpdate = (routeSelections.orEmpty()) + retainedRoutes

        // Retained items already exist, so they never count as added. Example: existing A and B (B
        // shared) with selection C gives markupsToUpdate C and B, added C and removed A.
        val updatedMarkups = markupsToUpdate.filter { markup ->
            existingMarkups.none { it.uuid == markup.uuid }
        }
        val removedMarkups = existingMarkups.filter { markup ->
            markupsToUpdate.none { it.uuid == markup.uuid }
        }

        val updatedRoutes = routesToUpdate.filter { routeDescAndRoute ->
            existingRoutes.none { it.route.id == routeDescAndRoute.route.id }
        }
        val removedRoutes = existingRoutes.filter { routeDescAndRoute ->
            routesToUpdate.none { it.route.id == routeDescAndRoute.route.id }
        }

        // `getOrNull` turns a failed write into null instead of throwing, so the analytics event
        // and the sync check still run.
        val updatedMarkupsEvent = markupRepository.updateCollectionMarkupEntities(
            collectionUUID = collectionId.orEmpty(),
            markupsToAdd = updatedMarkups,
            markupsToRemove = removedMarkups.map { it.uuid }
        ).getOrNull()

        val updatedRoutesEvent = markupRepository.updateCollectionRouteEntities(
            collectionUUID = collectionId.orEmpty(),
            routesToAdd = updatedRoutes.mapNotNull { it.route.id },
            routesToRemove = removedRoutes.mapNotNull { it.route.id },
        ).getOrNull()

        // The member count comes only from the route update result and falls back to 0 if that
        // write failed.
        sendContentAddOrRemoveAnalyticsEvent(
            addedSelections = updatedMarkups.map { it.type } + updatedRoutes.map { MarkupType.ROUTE },
            removedSelections = removedMarkups.map { it.type } + removedRoutes.map { MarkupType.ROUTE },
            collectionId = collectionId,
            collectionMemberCount = updatedRoutesEvent?.entities?.size ?: 0,
            photoCountAffected = markupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(
                uuids = removedMarkups.map { it.uuid }
            )
        )

        // Syncing is skipped only when both repository writes failed.
        if (updatedMarkupsEvent != null || updatedRoutesEvent != null) {
            synchronizer.syncCollections()
        }
    }
}
