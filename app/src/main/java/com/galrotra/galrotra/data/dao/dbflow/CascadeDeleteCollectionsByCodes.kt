/*
 * Removes a set of collections and the rows in four related tables that refer to them by unique
 * code, all inside one DBFlow transaction. The transaction body runs five deletes in a fixed
 * order, with dependent rows first and the collection rows last. The builder then attaches an
 * error callback and queues the transaction.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table
import com.galrotra.galrotra.layers.data.CollectionInfo
import com.galrotra.galrotra.layers.data.CollectionInfo_Table
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.layers.data.LayerCollectionJoin
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

import timber.log.Timber

/**
 * Each delete matches its code column against uniqueCodes with SQL IN. For example, ["A", "B"]
 * removes every join, downloading, info and model row whose code is A or B. Codes that have no
 * rows are simply skipped.
 */
suspend fun cascadeDeleteCollectionsByCodes(uniqueCodes: List<String>) {
    val database = FlowManager.getDatabase(MainDatabase::class.java)
    val builder = database.beginTransactionAsync {
        // Delete LayerCollectionJoins for collections
        SQLite.delete().from(LayerCollectionJoin::class.java)
            .where(LayerCollectionJoin_Table.collection_uniqueCode.`in`(uniqueCodes))
            .execute()

        // Delete LayerGroupCollectionJoins for collections
        SQLite.delete().from(LayerGroupCollectionJoin::class.java)
            .where(LayerGroupCollectionJoin_Table.collection_uniqueCode.`in`(uniqueCodes))
            .execute()

        // Delete CollectionDownloadingLayers for collections
        SQLite.delete().from(CollectionDownloadingLayers::class.java)
            .where(CollectionDownloadingLayers_Table.collection_uniqueCode.`in`(uniqueCodes))
            .execute()

        // Info rows are cleared before the model rows below, so the collection itself is the last
        // thing removed.
        SQLite.delete().from(CollectionInfo::class.java)
            .where(CollectionInfo_Table.collection_uniqueCode.`in`(uniqueCodes))
            .execute()

        SQLite.delete().from(CollectionModel::class.java)
            .where(CollectionModel_Table.uniqueCode.`in`(uniqueCodes))
            .execute()
    }

    // execute() hands the transaction to DBFlow's queue, so this function can return before the
    // deletes run. An exception inside the body rolls back the whole batch and is only logged
    // here.
    builder
        .error { _, throwable ->
            Timber.e(throwable, "CollectionModelDaoImpl.cascadeDeleteByCodes() - Error trying to delete Collection(s): $uniqueCodes")
        }
        .build()
        .execute()
}
