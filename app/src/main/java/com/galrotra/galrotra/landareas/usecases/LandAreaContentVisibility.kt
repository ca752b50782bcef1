package com.galrotra.galrotra.landareas.usecases

import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.UpdateMarkupVisibilityUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesByFolderIdUseCase

/**
 * This UseCase will handle the logic of updating the visibility of all the markups and routes inside a collection
 *
 */
class LandAreaContentVisibility(
    private val updateMarkupVisibilityUseCase: UpdateMarkupVisibilityUseCase,
    private val fetchFolderMarkupsUseCase: FetchFolderMarkupsUseCase,
    private val fetchRoutesByFolderIdUseCase: FetchRoutesByFolderIdUseCase,
) {
    /**
     * Updates the visibility status of all markups and routes within a specified collection.
     *
     * @param collectionId The unique identifier of the collection.
     * @param visible A boolean indicating whether the contents should be visible (true) or not (false).
     */
    suspend operator fun invoke(collectionId: String, visible: Boolean) {
        // A null markup result is treated as an empty collection.
        val markupList = fetchFolderMarkupsUseCase(collectionId).orEmpty()
        val routeList = fetchRoutesByFolderIdUseCase(collectionId, true).items

        val routeIds = routeList.map { it.id }
        val markupIds = markupList.map { it.uuid }

        // Route ids go through the same markup visibility call as markup UUIDs, in one batch; an
        // empty collection still makes the call with an empty list.
        updateMarkupVisibilityUseCase.fetchByMarkupUUIDList(markupIds + routeIds, visible)
    }
}
