/*
 * Deletes layers by id, together with the MyLayersCollectionLayerPair and LayerCollectionJoin rows
 * that refer to them, in one asynchronous DBFlow transaction whose errors are only logged.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import timber.log.Timber

internal fun cascadeDeleteLayers(ids: List<Int>) {
    val database = FlowManager.getDatabase(MainDatabase::class.java)
    // The transaction is queued and runs later, so this function returns before any rows are gone
    // and callers never see a failure; errors reach only the log in the error handler below.
    database.beginTransactionAsync {
        SQLite.delete().from(MyLayersCollectionLayerPair::class.java)
            .where(MyLayersCollectionLayerPair_Table.layer_layerId.`in`(ids))
            .execute()
        SQLite.delete().from(LayerCollectionJoin::class.java)
            .where(LayerCollectionJoin_Table.layer_layerId.`in`(ids))
            .execute()
        // Layer rows are deleted last, after the rows in the two tables that refer to them.
        SQLite.delete().from(LayerModel::class.java)
            .where(LayerModel_Table.layerId.`in`(ids))
            .execute()
    }
        .error { _, e ->
            Timber.e(
                e,
                "LayerModelDao.cascadeDeleteByIds() - Error trying to delete Layer(s): $ids"
            )
        }
        .build()
        .execute()
}
