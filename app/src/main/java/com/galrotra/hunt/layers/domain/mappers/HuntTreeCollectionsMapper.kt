/*
 * Maps the top level of a layer tree into the collections shown in the UI: each top-level id is
 * matched to a tag, mapped by the collection mapper off the caller's thread, and the results are
 * ordered with active collections first.
 */
package com.galrotra.hunt.layers.domain.mappers

import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.UILayerCollections
import com.galrotra.galrotra.layers.lms.LmsClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer

class HuntTreeCollectionsMapper(
    private val collectionMapper: HuntCollectionMapper,
    private val layerMapper: HuntLayerMapper,
    private val lmsClient: LmsClient,
    private val defaultDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(treeStructure: HuntTreeStructure, tags: List<Tag>, userLayers: List<UserLayer>): UILayerCollections {
        return withContext(defaultDispatcher) {
            // Top-level ids with no matching tag are skipped.
            UILayerCollections(
                children = treeStructure.children
                    .mapNotNull { entry -> tags.mapCollection(userLayers, entry) }
                    .sortedBy {
                        // The sort is stable, so active collections come first and each half keeps
                        // the tree's original order.
                        when (it.isOn) {
                            true -> 0
                            false -> 1
                        }
                    },
            )
        }
    }

    private suspend fun List<Tag>.mapCollection(userLayers: List<UserLayer>, collectionChild: Map.Entry<String, HuntTreeStructure?>): UICollectionChild.LayerCollection? =
        find { tag -> tag.tagId == collectionChild.key }?.let { tag ->
            with(collectionMapper) {
                // The full tag list, not just matched tags, is passed down so nested group ids can
                // be found.
                invoke(tag, collectionChild.value, this@mapCollection, userLayers)
            }
        }
}
