package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers

/**
 * Repository abstraction over persisted `CollectionDownloadingLayers` rows. Saves and deletes
 * return `Result<Unit>`, so callers can check for failure.
 */
interface CollectionDownloadingLayersRepository {
    /** Returns every persisted collection downloading layer row. */
    suspend fun fetchAllCollectionDownloadingLayers(): List<CollectionDownloadingLayers>

    /**
     * Saves [collectionDownloadingLayers].
     */
    suspend fun saveCollectionDownloadingLayers(
        collectionDownloadingLayers: List<CollectionDownloadingLayers>
    ): Result<Unit>

    /**
     * Deletes all rows belonging to the collections in [collectionCodes].
     */
    suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit>

}
