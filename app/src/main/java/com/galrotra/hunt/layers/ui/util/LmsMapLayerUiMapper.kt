/*
 * Turns a list of UICollectionChild nodes (layers, layer groups and collections) into the UI state
 * lists for the collections screen, the region list, root layer toggles, layer details and search.
 * Each public extension filters and shapes one list, then hands single items to the private
 * mappers. The "state"/"other" metadata type and the isOn flag decide which collections count as
 * shown regions. Search results flatten collections and groups into one list, tagging each item
 * with its collection and group names. The object holds no state, so calls can come in any order.
 */
package com.galrotra.hunt.layers.ui.util

import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.UICollectionChild.Layer
import com.galrotra.hunt.layers.domain.UICollectionChild.LayerCollection
import com.galrotra.hunt.layers.domain.UICollectionChild.LayerGroup
import com.galrotra.hunt.layers.ui.common.layer.state.MapLayerToggleUiState
import com.galrotra.hunt.layers.ui.features.collections.ui.state.LmsMapLayerRegionUiState
import com.galrotra.hunt.layers.ui.features.details.ui.state.LmsLayerDetailsUiState
import com.galrotra.hunt.layers.ui.search.state.LayerSearchItemState
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemDisplay
import com.galrotra.galrotra.layers.v2.compose.mapcollections.CollectionItemSecondaryTextDisplay
import com.galrotra.galrotra.utils.constants.CollectionType

object LmsMapLayerUiMapper {

    /**
     * Keeps every "other" collection but only the "state" ones that are switched on.
     */
    fun List<UICollectionChild>.mapToCollectionItemDisplays(): List<CollectionItemDisplay> =
        filter { child ->
            child.metadata.type == "other" || (child.metadata.type == "state" && child.isOn)
        }.sortedByDescending {
            // Sorting by a Boolean descending puts true first and keeps the original order within
            // each half, e.g. [other A, state B, other C] becomes [B, A, C].
            it.metadata.type == "state"
        }.map (::mapToCollectionItemDisplay)

    /**
     * Lists every "state" child whether on or off, so the region screen can show toggles for all
     * of them.
     */
    fun List<UICollectionChild>.mapToRegionCollectionDisplays(): List<LmsMapLayerRegionUiState> =
        filter { child ->
            child.metadata.type == "state"
        }.sortedByDescending {
            it.metadata.type == "state"
        }.map (::mapToRegionCollectionDisplay)

    /**
     * Counts only "state" children that are switched on, e.g. two enabled states out of five gives
     * 2.
     */
    fun List<UICollectionChild>.fetchEnabledRegionCount(): Int =
        count { child ->
            child.metadata.type == "state" && child.isOn
        }

    /**
     * Elite users search the children of every collection. Others search only collections that
     * pass the same visibility rule as mapToCollectionItemDisplays.
     */
    fun List<UICollectionChild>.mapToSearchableLayers(isElite: Boolean): List<LayerSearchItemState> = when (isElite) {
        true -> mapToEliteSearchableLayers(this)
        else -> mapToRegionFilteredSearchableLayers(this)
    }

    /**
     * Only top-level Layer nodes become rows. Groups and collections at this level are dropped.
     * Rows get an empty subtitle and NATIONAL type because they belong to no collection.
     */
    fun List<UICollectionChild>.mapToLmsRootLayers(): List<MapLayerToggleUiState> =
        mapNotNull { child ->
            when (child) {
                is Layer -> {
                    MapLayerToggleUiState(
                        id = child.id,
                        title = child.metadata.label.orEmpty(),
                        subtitle = "",
                        type = CollectionType.NATIONAL,
                        actionText = "Details",
                        thumbnailUrl = child.metadata.thumbnailUrl.orEmpty(),
                        isToggled = child.isOn,
                        hasAccess = child.hasAccess,
                        parentGroupName = null,
                        children = child
                    )
                }
                else -> null
            }
        }

    /**
     * Returns null for a null receiver and for a LayerCollection. A layer's toggle follows its
     * enabled flag, while a group always shows one. A group lists its children only when
     * collectionName is given.
     */
    fun UICollectionChild?.mapToLmsLayerDetailsUiState(collectionName: String?, collectionType: CollectionType, shouldUpsell: Boolean): LmsLayerDetailsUiState? = when (this) {
        is Layer -> {
            LmsLayerDetailsUiState(
                collectionType = collectionType,
                description = this.metadata.description.orEmpty(),
                previewUrl = this.metadata.previewUrl.orEmpty(),
                isToggled = this.isOn,
                showToggle = this.enabled,
                layer = this,
                displays = emptyList(),
                shouldUpsell = shouldUpsell
            )
        }
        is LayerGroup -> {
            LmsLayerDetailsUiState(
                collectionType = collectionType,
                description = this.metadata.description.orEmpty(),
                previewUrl = this.metadata.previewUrl.orEmpty(),
                isToggled = this.isOn,
                showToggle = true,
                layer = this,
                displays = if (collectionName == null) emptyList() else fetchAndMapGroupChildren(this, collectionName, collectionType),
                shouldUpsell = shouldUpsell
            )
        }
        else -> null
    }

    /**
     * Nested collections are skipped. Plain layers keep their own access and a "Details" action.
     * Any other child is granted access and offers "Options & Details". Its child count is set
     * only when it is a LayerGroup, otherwise it is 0.
     */
    fun LayerCollection.fetchAndMapChildrenToToggleStates(collectionName: String, collectionType: CollectionType): List<MapLayerToggleUiState> =
        children
            .filter { it !is LayerCollection }
            .map {
                val metadata = it.metadata
                when (it) {
                    is Layer -> MapLayerToggleUiState(
                        id = it.id,
                        title = metadata.label.orEmpty(),
                        subtitle = collectionName,
                        type = collectionType,
                        actionText ="Details",
                        thumbnailUrl = metadata.thumbnailUrl.orEmpty(),
                        isToggled = it.isOn,
                        hasAccess = it.hasAccess,
                        parentGroupName = null,
                        children = it
                    )
                    else -> MapLayerToggleUiState(
                        id = it.id,
                        title = metadata.label.orEmpty(),
                        subtitle = collectionName,
                        type = collectionType,
                        actionText = "Options & Details",
                        thumbnailUrl = metadata.thumbnailUrl.orEmpty(),
                        isToggled = it.isOn,
                        hasAccess = true,
                        parentGroupName = null,
                        numberOfChildren = if (it is LayerGroup) it.children.size else 0,
                        children = it
                    )
                }
            }

    /**
     * Both counts look only one level down. For example, a collection whose five children include
     * two that are on yields enabledCount 2, enabledMoreThanZero true and count 5. A plain Layer
     * yields 0 for all three.
     */
    private fun mapToCollectionItemDisplay(item: UICollectionChild): CollectionItemDisplay =
        CollectionItemDisplay(
            name = item.metadata.label.orEmpty(),
            collectionItemSecondaryTextData = CollectionItemSecondaryTextDisplay(
                formatTemplate = R.string.phase2_map_layers_enabled,
                enabledCount = fetchEnabledLayers(item),
                enabledMoreThanZero = fetchEnabledLayers(item) > 0,
                count = fetchTotalLayers(item),
                formatTemplateSuffix = R.string.layers_on
            ),
            uniqueCode = item.id,
            collectionType = if (item.metadata.type == "state") CollectionType.STATE else CollectionType.NATIONAL
        )

    /**
     * The region toggle is shown only when the user has access to that region.
     */
    private fun mapToRegionCollectionDisplay(item: UICollectionChild): LmsMapLayerRegionUiState =
        LmsMapLayerRegionUiState(
            id = item.id,
            name = item.metadata.label.orEmpty(),
            isToggledOn = item.isOn,
            shouldShowToggle = item.hasAccess,
            item = item
        )

    /**
     * Root layers become items with no collection. Each collection is expanded through
     * mapChildrenToSearchableLayers, and any other node adds nothing.
     */
    private fun mapToEliteSearchableLayers(children: List<UICollectionChild>) =
        children.mapNotNull { child ->
            when (child) {
                is Layer -> listOf(mapLayerToSearchableLayer(child))
                is LayerCollection -> mapChildrenToSearchableLayers(child)
                else -> emptyList()
            }
        }.flatten()

    private fun mapToRegionFilteredSearchableLayers(children: List<UICollectionChild>) =
        children.mapNotNull { child ->
            when (child) {
                is Layer -> listOf(mapLayerToSearchableLayer(child))
                is LayerCollection -> {
                    // The same filter as the collections screen, so search only covers regions the
                    // user can see there.
                    if (child.metadata.type == "other" || (child.metadata.type == "state" && child.isOn)) {
                        mapChildrenToSearchableLayers(child)
                    } else {
                        emptyList()
                    }
                }
                else -> emptyList()
            }
        }.flatten()

    /**
     * Works one level deep. Nested collections are dropped, and a group yields its children
     * followed by the group itself. For example, collection C holding [layer L, group G{a, b}]
     * gives L, a, b, G. L and G carry only C, while a and b also carry G's name and id.
     */
    private fun mapChildrenToSearchableLayers(collection: LayerCollection): List<LayerSearchItemState> {
        return collection.children.filter { child ->
            child is Layer || child is LayerGroup
        }.map {
            when (it) {
                is Layer -> listOf(mapLayerToSearchableLayer(it, collection))
                else -> {
                    val layerGroup = it as LayerGroup
                    layerGroup.children.map { child ->
                        mapLayerToSearchableLayer(child, collection, it.metadata.label.orEmpty(), (it.id))
                    } + mapLayerToSearchableLayer(layerGroup, collection)
                }
            }
        }.flatten()
    }

    /**
     * collectionId and collectionName stay null for root layers, and a missing label becomes an
     * empty display name.
     */
    private fun mapLayerToSearchableLayer(item: UICollectionChild, collection: LayerCollection? = null, layerGroupName: String? = null, layerGroupId: String? = null) =
        LayerSearchItemState(
            id = item.id,
            collectionId = collection?.id,
            collectionName = collection?.metadata?.label,
            displayName = item.metadata.label.orEmpty(),
            layerGroupName = layerGroupName,
            layerGroupId = layerGroupId,
            thumbnailUrl = item.metadata.thumbnailUrl.orEmpty()
        )

    /**
     * Counts all direct children of a collection and returns 0 for anything else.
     */
    private fun fetchTotalLayers(item: UICollectionChild) =
        when (item) {
            is LayerCollection -> item.children.count()
            else -> 0
        }

    /**
     * Counts direct children that are switched on and ignores grandchildren inside groups.
     */
    private fun fetchEnabledLayers(item: UICollectionChild) =
        when (item) {
            is LayerCollection -> item.children.count { it.isOn }
            else -> 0
        }

    /**
     * Every row takes its own access, and carries the group's total child
     * count.
     */
    private fun fetchAndMapGroupChildren(group: LayerGroup, collectionName: String, collectionType: CollectionType): List<MapLayerToggleUiState> =
        group.children.map {
            // parentGroupName takes the group's label without an empty-string fallback, and
            // subtitle repeats the collectionName passed in for every row.
            MapLayerToggleUiState(
                id = it.id,
                title = it.metadata.label.orEmpty(),
                subtitle = collectionName,
                type = collectionType,
                thumbnailUrl = it.metadata.thumbnailUrl.orEmpty(),
                isToggled = it.isOn,
                hasAccess = it.hasAccess,
                parentGroupName = group.metadata.label,
                numberOfChildren = group.children.size,
                isChildren = false,
                children = it
            )
        }
}
