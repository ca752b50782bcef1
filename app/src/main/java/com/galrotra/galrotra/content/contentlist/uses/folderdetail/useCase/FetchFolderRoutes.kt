/*
 * Fetches a folder's routes through the injected use case, answering an empty list when no folder
 * id is given.
 */
package com.galrotra.galrotra.content.contentlist.uses.folderdetail.useCase

import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.routing.domain.model.RouteDescAndRoute

/** The routes in a folder, none without a folder. */
class FetchFolderRoutes(private val fetchRoutesInFolder: FetchRoutesInFolderUseCase) {
    /**
     * A null id skips the fetch, and orEmpty turns the null from let into an empty list.
     */
    suspend operator fun invoke(collectionId: String?): List<RouteDescAndRoute> =
        collectionId?.let { fetchRoutesInFolder(it) }.orEmpty()
}
