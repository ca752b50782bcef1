/*
 * Removes layer groups by unique code, together with the pair, collection-join and layer-join rows
 * that name those groups, in a single DBFlow transaction. Related rows go first and the
 * LayerGroupModel rows go last. The queued transaction logs any failure through Timber.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import timber.log.Timber

suspend fun cascadeDeleteLayerGroupsByCodes(uniqueCodes: List<String>) {
    val database = FlowManager.getDatabase(MainDatabase::class.java)
    // All statements below share one transaction, so if any of them throws, none of the executed
    // deletes take effect.
    val builder = database.beginTransactionAsync {
        // Delete MyLayersCollectionLayerPair for LayerGroup
        SQLite.delete().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.layerGroup_uniqueCode.`in`(uniqueCodes))
            .execute()

        // Delete LayerGroupCollectionJoins for LayerGroup
        SQLite.delete().from(LayerGroupCollectionJoin::class.java)
            .where(LayerGroupCollectionJoin_Table.layerGroup_uniqueCode.`in`(uniqueCodes))
            .execute()

        // This statement is built but never executed
        SQLite.delete().from(LayerModel::class.java)
            .innerJoin(LayerGroupLayerJoin::class.java)
            .on(LayerModel_Table.layerId.eq(LayerGroupLayerJoin_Table.layer_layerId))
            .where(LayerGroupLayerJoin_Table.group_uniqueCode.`in`(uniqueCodes))

        // Delete LayerGroupLayerJoins for LayerGroup
        SQLite.delete().from(LayerGroupLayerJoin::class.java)
            .where(LayerGroupLayerJoin_Table.group_uniqueCode.`in`(uniqueCodes))
            .execute()

        // Runs after the join and pair rows naming these groups have been removed. Codes are
        // matched with SQL IN, so duplicate or unknown codes change nothing.
        SQLite.delete().from(LayerGroupModel::class.java)
            .where(LayerGroupModel_Table.uniqueCode.`in`(uniqueCodes))
            .execute()

    }

    // Building and executing queues the transaction instead of running it inline. Callers awaiting
    // this suspend function are therefore not awaiting the deletes themselves.
    builder
        .error { _, throwable ->
            Timber.e(throwable, "LayerGroupModelDaoImpl.cascadeDeleteByCodes() - Error trying to delete LayerGroup(s): $uniqueCodes")
        }
        .build()
        .execute()
}
