package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.LayerGroupModel

/**
 * Repository abstraction over `LayerGroupModel` entities.
 */
interface LayerGroupRepository {
    /**
     * Returns the `LayerGroupModel` with `uniqueCode == [uniqueCode]`, or `null` when
     * no row matches.
     */
    suspend fun fetchLayerGroupByCode(uniqueCode: String): LayerGroupModel?

    /**
     * Returns `LayerGroupModel`s with `uniqueCode IN [uniqueCodes]`.
     */
    suspend fun fetchLayerGroups(uniqueCodes: List<String>): List<LayerGroupModel>

    /**
     * Returns all `LayerGroupModel`s for the collection [uniqueCode].
     */
    suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel>

    /**
     * Returns the default layer-groups under the collection [uniqueCode].
     */
    suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): List<LayerGroupModel>

    /**
     * Cascading delete-by-code: removes every `LayerGroupModel` with `uniqueCode IN [uniqueCodes]`
     * and its children.
     */
    suspend fun cascadeDeleteLayerGroupsByCodes(uniqueCodes: List<String>)
}
