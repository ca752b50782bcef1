package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionModel

/** The stored layer collections. Each fetch is a success with what is stored, or the failure to read it. */
interface CollectionModelDao {
    suspend fun fetchCollectionByCode(uniqueCode: String): Result<CollectionModel?>
    suspend fun fetchCollections(uniqueCodes: List<String>): Result<List<CollectionModel>>
    suspend fun fetchCollectionsByType(type: com.galrotra.galrotra.utils.constants.CollectionType): Result<List<CollectionModel>>
    suspend fun fetchSortableLayersByCollectionCodeForLayers(uniqueCode: String): Result<List<CollectionModel.SortableLayer>>
    suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode: String): Result<List<CollectionModel.SortableLayer>>

    /** Deletes the collections and every row that belongs to them, all or none. */
    suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>)
}
