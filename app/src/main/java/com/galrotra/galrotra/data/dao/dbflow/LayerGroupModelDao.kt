package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerGroupModel

/** The stored layer groups. Each fetch is a success with what is stored, or the failure to read it. */
interface LayerGroupModelDao {
    suspend fun fetchLayerGroupByCode(uniqueCode: String): Result<LayerGroupModel?>
    suspend fun fetchLayerGroups(uniqueCodes: List<String>): Result<List<LayerGroupModel>>
    suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>>

    /** The collection's layer groups that show by default. */
    suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>>

    /** Deletes the groups with their pairs and joins, all or none. */
    suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>)
}
