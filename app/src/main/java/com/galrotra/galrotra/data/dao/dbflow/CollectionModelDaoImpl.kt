/*
 * Serves CollectionModelDao from DBFlow tables. Each fetch wraps its query in read, which moves it
 * onto the IO dispatcher and turns a thrown exception into a failed Result instead of letting it
 * escape. A query that matches nothing comes back as a success holding null or an empty list.
 * Cascade delete goes to a top-level function without read, so it gets no IO switch or Result
 * wrapping here.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** [CollectionModelDao] on the app's DBFlow database. */
class CollectionModelDaoImpl : CollectionModelDao {
    /**
     * querySingle gives the first matching row, or null when no collection has this code.
     */
    override suspend fun fetchCollectionByCode(uniqueCode: String): Result<CollectionModel?> = read {
        SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.uniqueCode.eq(uniqueCode)).querySingle()
    }

    override suspend fun fetchCollections(uniqueCodes: List<String>): Result<List<CollectionModel>> =
        read { fetchCollectionModels(uniqueCodes) }

    override suspend fun fetchCollectionsByType(type: CollectionType): Result<List<CollectionModel>> = read {
        SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.type.eq(type)).queryList()
    }

    /**
     * Only the layer_layerId column of each join row for the code is read, and queryCustomList
     * maps each row into SortableLayer.
     */
    override suspend fun fetchSortableLayersByCollectionCodeForLayers(uniqueCode: String): Result<List<CollectionModel.SortableLayer>> = read {
        SQLite.select(LayerCollectionJoin_Table.layer_layerId).from(LayerCollectionJoin::class.java)
            .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryCustomList(CollectionModel.SortableLayer::class.java)
    }

    /**
     * Same as for layers, but the column read is the layer group's unique code.
     */
    override suspend fun fetchSortableLayersByCollectionCodeForLayerGroups(uniqueCode: String): Result<List<CollectionModel.SortableLayer>> = read {
        SQLite.select(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode).from(LayerGroupCollectionJoin::class.java)
            .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryCustomList(CollectionModel.SortableLayer::class.java)
    }

    override suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>) = cascadeDeleteCollectionsByCodes(uniqueCodes)
}

/** Runs [block] on the IO threads, as a success with its result or the failure it threw. */
internal suspend fun <T> read(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching { block() } }
