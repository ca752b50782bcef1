package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.utils.constants.CollectionType

/**
 * Repository abstraction over `CollectionModel` (and child `SortableLayer`) entities.
 */
interface CollectionRepository {
    /** Returns every `CollectionModel`. */
    suspend fun fetchAllCollections(): List<CollectionModel>

    /**
     * Returns the `CollectionModel` with `uniqueCode == [uniqueCode]`, or `null`.
     */
    suspend fun fetchCollectionByCode(uniqueCode: String): CollectionModel?

    /** Returns `CollectionModel`s with `uniqueCode IN [uniqueCodes]`. */
    suspend fun fetchCollections(uniqueCodes: List<String>): List<CollectionModel>

    /** Returns `CollectionModel`s of the given [type]. */
    suspend fun fetchCollectionsByType(type: CollectionType): List<CollectionModel>

    /**
     * Returns the `SortableLayer`s under the `CollectionModel` with
     * `uniqueCode == [uniqueCode]`.
     */
    suspend fun fetchSortableLayersByCollectionCode(uniqueCode: String): List<CollectionModel.SortableLayer>

    /**
     * Cascading delete-by-code: removes the matching `CollectionModel`s and their children.
     */
    suspend fun cascadeDeleteCollectionsByCodes(uniqueCodes: List<String>)

    /**
     * Resets the updated date of every persisted `CollectionModel`.
     */
    suspend fun resetAllUpdatedDates(): Result<Unit>

    /**
     * Saves [collectionModels].
     */
    suspend fun saveCollections(collectionModels: List<CollectionModel>): Result<Unit>
}
