/*
 * Reads and writes the CollectionDownloadingLayers rows, and each of its calls switches to
 * ioDispatcher first.
 */
package com.galrotra.galrotra.layers.v2.data

import com.galrotra.galrotra.data.dao.dbflow.deleteCollectionDownloadingLayersByCodes
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** [CollectionDownloadingLayersRepository] on the app's DBFlow database. */
class CollectionDownloadingLayersRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : CollectionDownloadingLayersRepository {
    /**
     * Returns every row, downloaded or not, so callers must do their own filtering. A query
     * failure is thrown, not wrapped in a Result.
     */
    override suspend fun fetchAllCollectionDownloadingLayers(): List<CollectionDownloadingLayers> =
        withContext(ioDispatcher) { SQLite.select().from(CollectionDownloadingLayers::class.java).queryList() }

    override suspend fun saveCollectionDownloadingLayers(
        collectionDownloadingLayers: List<CollectionDownloadingLayers>,
    ): Result<Unit> = withContext(ioDispatcher) {
        // DBFlow's saveAll inserts or updates each row; a failure comes back as a failed Result.
        runCatching { FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).saveAll(collectionDownloadingLayers) }
    }

    /**
     * A failure comes back in the Result rather than being thrown.
     */
    override suspend fun deleteByCollectionCodes(collectionCodes: List<String>): Result<Unit> =
        withContext(ioDispatcher) { runCatching { deleteCollectionDownloadingLayersByCodes(collectionCodes) } }
}
