/*
 * Builds the route markup list for one folder. It reads the folder's route ids from the temp
 * database and keeps only the client's current routes with those ids. It converts them through
 * RouteExtensions, adding share-author data and the ids of routes that sit in shared collections.
 * Both lookups run over every current route before the folder filter is applied.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.RouteExtensions
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteMarkupListData
import com.galrotra.galrotra.routing.RouteClient

class FetchRoutesByFolderIdUseCase constructor(
    private val routeClient: RouteClient,
    private val markupRepository: WrapperMarkupRepository,
    private val fetchUserIDUseCase: GetUserIDUseCase,
    private val tempDatabaseManager: TempDatabaseManager,
) {
    suspend operator fun invoke(folderId: String, isExpanded: Boolean): RouteMarkupListData {
        val routeIds = tempDatabaseManager.fetchExistingCollectionRoutes(folderId).map {
            it.entityUUID
        }
        val routes = routeClient.routeDescAndRoutes

        return with(RouteExtensions) {
            // getOrNull turns a failed author lookup into null instead of throwing, so the list is
            // still built.
            val sharedAuthorMap = markupRepository.fetchShareAuthors(routes.value.fetchShareAuthors())
                .getOrNull()
            // This makes one repository call per route, one after another, for all routes, not
            // only this folder's.
            val sharedFolders = fetchRoutesInSharedFolders(routes.value.fetchRouteIds())
            routes.value.filter { it.route.id in routeIds }.fetchRouteMarkupListData(
                isExpanded,
                sharedAuthors = sharedAuthorMap,
                sharedFolderRoutes = sharedFolders
            )
        }
    }

    // Returns the ids of routes that belong to at least one collection shared with the user.
    private suspend fun fetchRoutesInSharedFolders(routeIds: List<String>): List<String> {
        // The user id is fetched once and reused for every route's shared-collection query.
        val userId = fetchUserIDUseCase()
        return buildList {
            routeIds.forEach { id ->
                markupRepository.fetchSharedCollectionsForMarkup(id, userId).getOrNull()
                    ?.let { sharedCollections ->
                        if (sharedCollections.isNotEmpty() == true) {
                            // An id is added only when its lookup succeeds and returns a non-empty
                            // list. For example, with ids [a, b], where b's call fails, the result
                            // is [a].
                            add(id)
                        }
                    }
            }
        }
    }
}
