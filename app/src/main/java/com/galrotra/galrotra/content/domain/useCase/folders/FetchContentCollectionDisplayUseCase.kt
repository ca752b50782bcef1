/*
 * Builds display models for collections, giving each the ids of collections that belong to land
 * areas. Those ids come from the first emission of the land-area flow. Each collection's info is
 * then fetched concurrently, and null results are dropped.
 */
package com.galrotra.galrotra.content.domain.useCase.folders

import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.collections.ContentCollectionDisplay
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class FetchContentCollectionDisplayUseCase @Inject constructor(
    private val fetchContentCollectionInfo: FetchContentCollectionInfoUseCase,
    private val landAreasRepository: LandAreasRepository,
) {
    suspend operator fun invoke(collections: List<ContentCollection>): List<ContentCollectionDisplay> = coroutineScope {
        // Collection ids that belong to land areas
        val landAreaCollectionIds = landAreasRepository.getAllLandAreas()
            .map { landAreas -> landAreas.mapNotNull { it.collectionId } }
            .firstOrNull()
            ?: listOf()

        // The coroutineScope returns only after every async child finishes, so the awaitAll after
        // it just gathers results in input order. A failure in any fetch cancels the others and is
        // rethrown.
        collections.map { collection ->
            async {
                fetchContentCollectionInfo(
                    collection,
                    landAreaCollectionIds,
                )
            }
        }
    }.awaitAll().filterNotNull()
}
