/*
 * Gathers what a folder's route-selection view needs. It returns the folder's route ids from the
 * temp database, the currently highlighted route ids, and the descriptions of every route the
 * client holds. Both flows are read once through value, so the result is a snapshot.
 */
package com.galrotra.galrotra.content.domain.useCase.routes

import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteSelectData
import com.galrotra.galrotra.map.FeatureContentSelectionRepository
import com.galrotra.galrotra.routing.RouteClient
import kotlinx.coroutines.flow.StateFlow

class FetchRoutesSelectedByFolderUseCase constructor(
    private val routeClient: RouteClient,
    private val featureContentSelectionRepository: FeatureContentSelectionRepository,
    private val tempDatabaseManager: TempDatabaseManager
) {
    private fun getSelectedCheckedItems(): StateFlow<Set<String>> {
        return featureContentSelectionRepository.highlightedRouteIDs
    }

    suspend operator fun invoke(folderId: String): RouteSelectData {
        val ids = tempDatabaseManager.fetchExistingCollectionRoutes(folderId).map {
            it.entityUUID
        }

        // Highlights that change after this call are not reflected in the returned data.
        val selectedCheckedItems = getSelectedCheckedItems().value
        val result = routeClient.routeDescAndRoutes.value
        return RouteSelectData(
            ids,
            selectedCheckedItems,
            result.map { it.routeDesc }
        )
    }
}
