package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.data.dao.dbflow.deleteCollectionDownloadingLayersByCodes
import com.galrotra.galrotra.layers.MyLayersManager
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import kotlinx.coroutines.runBlocking

/**
 * A collection whose layers are being downloaded: whether they have arrived, and whether the
 * collection goes into My Layers once they have.
 */
@Table(database = MainDatabase::class)
class CollectionDownloadingLayers() : BaseModel() {
    @PrimaryKey var collection_uniqueCode: String = ""
    @Column var isDownloaded: Boolean = false
    @Column var isAddToMyLayers: Boolean = false

    constructor(collection: CollectionModel, isDownloaded: Boolean, isAddToMyLayers: Boolean) : this() {
        collection_uniqueCode = collection.uniqueCode
        this.isDownloaded = isDownloaded
        this.isAddToMyLayers = isAddToMyLayers
    }

    companion object {
        /**
         * Puts the collections whose layers have arrived, and that were marked for it, into My
         * Layers, and forgets their finished downloads.
         */
        fun doDelayedAddToMyLayersAndCleanup() {
            val done = SQLite.select().from(CollectionDownloadingLayers::class.java)
                .where(CollectionDownloadingLayers_Table.isDownloaded.eq(true)).queryList()
            if (done.isEmpty()) return
            val toAdd = done.filter { it.isAddToMyLayers }.map { it.collection_uniqueCode }
            if (toAdd.isNotEmpty()) {
                MyLayersManager.Adder().bulkAddCollections(
                    SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.uniqueCode.`in`(toAdd)).queryList(),
                )
            }
            runBlocking { deleteCollectionDownloadingLayersByCodes(done.map { it.collection_uniqueCode }) }
        }
    }
}
