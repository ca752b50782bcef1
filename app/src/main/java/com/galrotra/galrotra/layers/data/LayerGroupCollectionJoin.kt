package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Joins a layer group to a collection in the layer library.
 */
@Table(database = MainDatabase::class)
class LayerGroupCollectionJoin : BaseModel() {
    @PrimaryKey var layerGroup_uniqueCode: String = ""
    @PrimaryKey var collection_uniqueCode: String = ""
}
