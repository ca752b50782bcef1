/*
 * Reads layer groups from the DBFlow tables, each fetch running its queries inside read so that
 * their value becomes the Result. The collection lookups work in two steps: groupCodesOfCollection
 * first gathers the group codes joined to the collection, then the groups are loaded by those
 * codes. Deletes are passed to cascadeDeleteLayerGroupsByCodes outside read.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/** [LayerGroupModelDao] on the app's DBFlow database. */
class LayerGroupModelDaoImpl : LayerGroupModelDao {
    override suspend fun fetchLayerGroupByCode(uniqueCode: String): Result<LayerGroupModel?> = read {
        // querySingle gives null when no group has the code.
        SQLite.select().from(LayerGroupModel::class.java).where(LayerGroupModel_Table.uniqueCode.eq(uniqueCode)).querySingle()
    }

    override suspend fun fetchLayerGroups(uniqueCodes: List<String>): Result<List<LayerGroupModel>> =
        read { fetchLayerGroupModels(uniqueCodes) }

    override suspend fun fetchLayerGroupsByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>> =
        read { fetchLayerGroupModels(groupCodesOfCollection(uniqueCode)) }

    override suspend fun fetchDefaultLayerGroupsByCollectionCode(uniqueCode: String): Result<List<LayerGroupModel>> = read {
        // Example: a collection joined to groups g1 and g2, where only g2 shows by default, gives
        // [g2].
        SQLite.select().from(LayerGroupModel::class.java)
            .where(LayerGroupModel_Table.uniqueCode.`in`(groupCodesOfCollection(uniqueCode)))
            .and(LayerGroupModel_Table.isShowByDefault.eq(true))
            .queryList()
    }

    override suspend fun cascadeDeleteByCodes(uniqueCodes: List<String>) = cascadeDeleteLayerGroupsByCodes(uniqueCodes)

    /**
     * Each join row for the collection adds its group code, in query order, so a group joined
     * twice appears twice.
     */
    private fun groupCodesOfCollection(uniqueCode: String): List<String> =
        SQLite.select().from(LayerGroupCollectionJoin::class.java)
            .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
            .queryList().map { it.layerGroup_uniqueCode }
}
