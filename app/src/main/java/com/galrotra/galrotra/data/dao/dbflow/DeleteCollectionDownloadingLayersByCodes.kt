/*
 * Deletes the downloading-layer rows of the given collections directly, without a transaction or
 * an error handler, so any database exception reaches the caller.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Has no suspension point: the delete runs synchronously on whatever thread or dispatcher calls
 * it.
 */
suspend fun deleteCollectionDownloadingLayersByCodes(collectionCodes: List<String>) {
    SQLite
        .delete()
        .from(CollectionDownloadingLayers::class.java)
        .where(CollectionDownloadingLayers_Table.collection_uniqueCode.`in`(collectionCodes))
        .execute()
}
