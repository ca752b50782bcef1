/*
 * Returns the client's current routes whose id appears among the collection's route entries in the
 * temp database.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.routing.domain.model.RouteDescAndRoute

class FetchRoutesInFolderUseCase constructor(
    private val routeClient: RouteClient,
    private val tempDatabaseManager: TempDatabaseManager
) {
    suspend operator fun invoke(collectionId: String): List<RouteDescAndRoute> {
        return routeClient.routeDescAndRoutes.value.filter {
            // This lookup sits inside the filter lambda, so the database is queried again for
            // every route.
            val ids = tempDatabaseManager.fetchExistingCollectionRoutes(collectionId).map { it.entityUUID }
            it.route.id in ids
        }
    }
}
