package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Joins a layer to a collection in the layer library.
 */
@Table(database = MainDatabase::class)
class LayerCollectionJoin : BaseModel() {
    @PrimaryKey var layer_layerId: Int = 0
    @PrimaryKey var collection_uniqueCode: String = ""
}
