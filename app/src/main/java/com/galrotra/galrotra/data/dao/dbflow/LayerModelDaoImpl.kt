/*
 * Reads layers from the DBFlow tables, each fetch wrapping its queries in read so that their value
 * becomes the Result. The collection and layer-group lookups first turn the join rows into layer
 * ids, then load the layers by those ids through the package-level fetchLayers. Deletion is handed
 * to cascadeDeleteLayers, outside read.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** [LayerModelDao] on the app's DBFlow database. */
class LayerModelDaoImpl : LayerModelDao {
    override suspend fun fetchLayerById(id: Int): Result<LayerModel?> = read {
        SQLite.select().from(LayerModel::class.java).where(LayerModel_Table.layerId.eq(id)).querySingle()
    }

    /**
     * The package name is spelled out because an unqualified fetchLayers(layerIds) inside this
     * class would resolve to this member and call itself, not the package-level query.
     */
    override suspend fun fetchLayers(layerIds: List<Int>): Result<List<LayerModel>> = read { com.galrotra.galrotra.data.dao.dbflow.fetchLayers(layerIds) }

    override suspend fun fetchLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>> =
        read { com.galrotra.galrotra.data.dao.dbflow.fetchLayers(layerIdsOfCollection(uniqueCode)) }

    override suspend fun fetchDefaultLayersByCollectionCode(uniqueCode: String): Result<List<LayerModel>> = read {
        // Example: a collection joined to layers 3 and 7, where only 7 shows by default, gives
        // [layer 7].
        SQLite.select().from(LayerModel::class.java)
            .where(LayerModel_Table.layerId.`in`(layerIdsOfCollection(uniqueCode)))
            .and(LayerModel_Table.isShowByDefault.eq(true))
            .queryList()
    }

    override suspend fun fetchLayersByLayerGroupCode(uniqueCode: String): Result<List<LayerModel>> = read {
        // The group's layer ids come from its join rows and are loaded with the same package-level
        // query that fetchLayers uses.
        com.galrotra.galrotra.data.dao.dbflow.fetchLayers(
            SQLite.select().from(LayerGroupLayerJoin::class.java)
                .where(LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode))
                .queryList().map { it.layer_layerId },
        )
    }

    override fun cascadeDeleteByIds(ids: List<Int>) = cascadeDeleteLayers(ids)

    private fun layerIdsOfCollection(uniqueCode: String): List<Int> =
        SQLite.select().from(LayerCollectionJoin::class.java)
            .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryList().map { it.layer_layerId }
}
