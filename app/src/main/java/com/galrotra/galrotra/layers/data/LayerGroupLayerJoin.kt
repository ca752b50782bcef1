package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Joins a layer to its group in the layer library.
 */
@Table(database = MainDatabase::class)
class LayerGroupLayerJoin : BaseModel() {
    @PrimaryKey var group_uniqueCode: String = ""
    @PrimaryKey var layer_layerId: Int = 0
}
