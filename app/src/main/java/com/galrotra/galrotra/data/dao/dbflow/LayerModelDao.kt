package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerModel

/** The stored layers. Each fetch is a success with what is stored, or the failure to read it. */
interface LayerModelDao {
    suspend fun fetchLayerById(id: Int): Result<LayerModel?>
    suspend fun fetchLayers(layerIds: List<Int>): Result<List<LayerModel>>
    suspend fun fetchLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>>

    /** The collection's layers that show by default. */
    suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>>
    suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): Result<List<LayerModel>>

    /** Deletes the layers with their pairs and collection joins; the delete runs after this returns. */
    fun cascadeDeleteByIds(ids: List<Int>)
}
