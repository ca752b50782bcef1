/*
 * Applies the two folder visibility switches in a FolderContentVisibility to the folder's markups
 * and routes. invoke loads the folder's markups and route ids, plus every undeleted markup and
 * every route id held by the route client, then handles "only show this folder" and "hide this
 * folder" separately, each only when its userChanged flag is set. Markup uuids and route ids are
 * merged into one list for each updateMarkupVisibilityUseCase.fetchByMarkupUUIDList call. The
 * only-show step runs before the hide step, so when both changed, the hide step's value is the
 * last one written for the folder's own items.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.routing.RouteClient

class FolderDetailVisibilityUseCase(
    private val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
    private val markupRepository: WrapperMarkupRepository,
    private val routeClient: RouteClient,
    private val send: SendAnalyticsEventUseCase,
) {
    suspend operator fun invoke(
        collectionId: String,
        folderContentVisibility: FolderContentVisibility,
    ) {
        // Get folder contents
        val folderMarkups = fetchFolderMarkupsUseCase(collectionId) ?: emptyList()
        val folderRoutes = fetchRoutesByFolderIdUseCase(collectionId, isExpanded = true).items.map { it.id }

        val allMarkups = markupRepository.fetchAllUndeletedMarkupsNoGeometry()
        val allRoutes = routeClient.routeDescAndRoutes.value.map { it.route.id ?: "" }

        // Show only this folder content
        if (folderContentVisibility.onlyShowThisFolderContent.userChanged) {
            // Turning only-show on hides everything outside the folder and shows the folder;
            // turning it off makes every markup and route visible again, including ones hidden
            // before only-show was turned on.
            if (folderContentVisibility.onlyShowThisFolderContent.visible) {
                showOnlyThese(
                    markups = folderMarkups,
                    routeIdList = folderRoutes,
                    allMarkups = allMarkups,
                    allRoutes = allRoutes,
                )
            } else {
                // Example: 3 undeleted markups and 2 routes give one list of 5 ids, all set
                // visible in a single call.
                val newUUIDList = allMarkups.map { it.uuid } + allRoutes
                updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(newUUIDList, true)
            }
        }

        // hide this folder content
        if (folderContentVisibility.hideThisFolderContent.userChanged) {
            // A visible flag of true here means "hidden", so it is inverted into the visibility
            // value written to the items.
            val newVisibility = !folderContentVisibility.hideThisFolderContent.visible
            toggleFolderVisibility(folderMarkups, folderRoutes, newVisibility)
        }
    }

    /**
     * Writes the new visibility for the folder's items, then sends one analytics event for the
     * whole folder, which is why it carries no entity id.
     */
    private suspend fun toggleFolderVisibility(folderMarkups: List<Markup>, routeIdList: List<String>, newVisibility: Boolean) {
        setMarkupsVisibility(folderMarkups, routeIdList, newVisibility)
        send(
            AnalyticsEvent.MapVisibilityToggled(
                visibility = newVisibility,
                entityID = null,
                entityType = MarkupType.toMarketingEvent(MarkupType.NONE),
                groupType = AnalyticsEvent.MapVisibilityToggled.GroupType.COLLECTION,
                origin = AnalyticsEvent.MarketingOrigin.CONTENT_COLLECTION_DETAIL,
            ),
        )
    }

    private suspend fun setMarkupsVisibility(markups: List<Markup>, routeIdList: List<String>, newVisibility: Boolean) {
        // Route ids are appended to the markup uuids because the same update call handles both
        // kinds of id.
        val allMarkups = markups.map { it.uuid }
        updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(allMarkups + routeIdList, newVisibility)
    }

    private suspend fun showOnlyThese(markups: List<Markup>, routeIdList: List<String>, allMarkups: List<Markup>, allRoutes: List<String>) {
        // List.minus with a set drops every markup equal to one in the folder. Example: all
        // markups {A, B, C} and folder {B} leave A and C to hide, and B is shown.
        val otherMarkups = allMarkups.minus(markups.toSet()).map { it.uuid }
        val otherRoutes = allRoutes.minus(routeIdList.toSet())
        val otherUUIDs = otherMarkups + otherRoutes
        // Everything outside the folder is hidden before the folder's own items are set visible.
        updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(otherUUIDs, false)
        setMarkupsVisibility(markups, routeIdList, true)
    }
}
