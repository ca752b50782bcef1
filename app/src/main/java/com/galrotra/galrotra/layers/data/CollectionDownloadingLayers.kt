package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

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
}
