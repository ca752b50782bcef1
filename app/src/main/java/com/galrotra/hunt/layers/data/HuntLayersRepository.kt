package com.galrotra.hunt.layers.data

import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.mappers.HuntLayerGroupMapper
import com.galrotra.hunt.layers.domain.mappers.HuntLayerMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeCollectionsMapper
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructure
import com.galrotra.hunt.layers.domain.mappers.HuntTreeStructureMapper
import com.galrotra.hunt.layers.domain.model.tag.TagType
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.utils.constants.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.domain.Tag

/**
 * Repository for managing Hunt layers, collections, and their relationships.
 *
 * Provides access to hierarchical layer structures through tag-based organization,
 * combining user layer data with collection metadata to build navigable layer trees.
 *
 * @property huntTreeStructureMapper Maps tag-user layer associations to collection hierarchy.
 * @property huntTreeCollectionsMapper Maps hunt structure to UI-renderable collection tree.
 * @property huntLayerGroupMapper Maps layer groups with their contained layers.
 * @property huntLayerMapper Maps individual layer data to UI representation.
 * @property lmsClient Provides access to Layer Management Service for layer and tag data.
 *
 * @see UICollectionChild
 * @see HuntTreeStructure
 */
class HuntLayersRepository(
    appCoroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val huntTreeStructureMapper: HuntTreeStructureMapper,
    private val huntTreeCollectionsMapper: HuntTreeCollectionsMapper,
    private val huntLayerGroupMapper: HuntLayerGroupMapper,
    private val huntLayerMapper: HuntLayerMapper,
    private val lmsClient: LmsClient,
) {

    /**
     * If two user layers share a userLayerId, associate keeps the tags of the last one.
     */
    private val userLayersByTags: Flow<Map<String, List<Tag>>> = lmsClient.lmsRepository.userLayers
        .map { it.associate { userLayer -> userLayer.userLayerId to userLayer.tags } }

    /**
     * Lazily starts collecting on the first subscriber and never stops, and emits the empty list
     * until the repository delivers.
     */
    private val userLayersFlow = lmsClient.lmsRepository.userLayers
        .stateIn(appCoroutineScope, SharingStarted.Lazily, listOf())

    private val tagsFlow = lmsClient.lmsRepository.allTagsFlow.stateIn(appCoroutineScope, SharingStarted.Lazily, listOf())

    /**
     * Only the IDs of collection-type tags reach the mapper, and the structure is rebuilt whenever
     * those tags or any user layer's tags change.
     */
    private val huntTreeStructure = lmsClient.lmsRepository.getAllTagsForTypeFlow(TagType.COLLECTION.type)
        .map { tags -> tags.map { tag -> tag.tagId } }
        .combine(userLayersByTags) { collectionTagIds, userLayersByTags ->
            huntTreeStructureMapper(collectionTagIds, userLayersByTags)
        }
        .stateIn(
            appCoroutineScope,
            SharingStarted.Lazily,
            HuntTreeStructure()
        )

    /**
     * Each input is a StateFlow with a default, so the first emission is built from empty lists
     * and an empty HuntTreeStructure before real data arrives.
     */
    val uiLayerCollections: StateFlow<List<UICollectionChild>> =
        combine(huntTreeStructure, userLayersFlow, tagsFlow) { hts, layers, tags ->
            huntTreeCollectionsMapper(hts, tags, layers).children
        }
            .stateIn(appCoroutineScope, SharingStarted.Lazily, listOf())

    /**
     * Toggles the state of a collection, group, or layer.
     *
     * For [UICollectionChild.LayerCollection]: toggles the collection's tag.
     * For [UICollectionChild.LayerGroup]: toggles the group's tag.
     * For [UICollectionChild.Layer]: toggles individual layer visibility status.
     *
     * @param collectionChild The UI collection, group, or layer to toggle.
     * @param shouldEnable True to enable, false to disable.
     */
    suspend fun toggleUICollectionChild(collectionChild: UICollectionChild, shouldEnable: Boolean) {
        // Every repository write below runs on the IO dispatcher, whatever thread the caller uses.
        withContext(ioDispatcher) {

            when (collectionChild) {
                is UICollectionChild.LayerCollection -> {

                    lmsClient.lmsRepository.toggleTag(collectionChild.id, shouldEnable)

                    // No further action is taken for State or National collections
                    when (CollectionType.fromString(collectionChild.metadata.type ?: "")) {
                        CollectionType.STATE,
                        CollectionType.NATIONAL -> Unit
                    }
                }
                is UICollectionChild.LayerGroup -> {
                    lmsClient.lmsRepository.toggleTag(collectionChild.id, shouldEnable)
                }
                is UICollectionChild.Layer -> {
                    // The visibility call takes a set, so the single layer ID is wrapped in one.
                    lmsClient.lmsRepository.toggleLayerVisibility(setOf(collectionChild.id), shouldEnable)
                }
            }
        }
    }

    /**
     * Retrieves a specific layer as a UI model.
     *
     * @param layerId The ID of the layer to retrieve.
     * @return A [Flow] emitting the layer's UI representation, or null if not found.
     */
    fun getLayer(layerId: String): Flow<UICollectionChild.Layer?> {
        // flowOn runs both the upstream query and the mapping on the IO dispatcher; a missing user
        // layer maps to null without calling the mapper.
        return lmsClient.lmsRepository.getUserLayerForLayerIdFlow(layerId)
            .map { userLayer -> userLayer?.let { huntLayerMapper(it) } }
            .flowOn(ioDispatcher)

    }

    /**
     * Retrieves a collection by its ID from the reactive collection tree.
     *
     * @param collectionId The TagID of the collection to retrieve.
     * @return A [Flow] emitting the collection's UI representation, or null if not found.
     */
    fun getLayerCollection(collectionId: String): Flow<UICollectionChild.LayerCollection?> {
        // This re-emits on every tree change, and mapLatest drops any lookup still running when a
        // newer list arrives.
        return uiLayerCollections.mapLatest {
            // firstOrNull searches only the top-level entries and gives null when none matches;
            // the cast lets that null through.
            it.firstOrNull { collection -> collection.id == collectionId } as UICollectionChild.LayerCollection?
        }
    }

}
