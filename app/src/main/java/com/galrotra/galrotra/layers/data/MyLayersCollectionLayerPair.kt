package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * An entry of My Layers: a layer, or a layer group, of a collection, whether it is on, its
 * transparency and, for a group, which of its layers are on.
 */
@Table(database = MainDatabase::class)
class MyLayersCollectionLayerPair : BaseModel() {
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column var collectionUniqueCode: String? = null
    @Column var layerLayerId: Int? = null
    @Column var layerGroupUniqueCode: String? = null
    @Column var isOn: Boolean = false
    @Column var transparency: Double = 0.0
    @Column var onLayers: MutableSet<Int>? = null

    val layer: LayerModel?
        get() = layerLayerId?.let { id ->
            SQLite.select().from(LayerModel::class.java).where(LayerModel_Table.layerId.eq(id)).querySingle()
        }

    val layerGroup: LayerGroupModel?
        get() = layerGroupUniqueCode?.let { code ->
            SQLite.select().from(LayerGroupModel::class.java).where(LayerGroupModel_Table.uniqueCode.eq(code)).querySingle()
        }

    val collection: CollectionModel?
        get() = collectionUniqueCode?.let { code ->
            SQLite.select().from(CollectionModel::class.java).where(CollectionModel_Table.uniqueCode.eq(code)).querySingle()
        }

    /** The pair's layer, or its group's layers. */
    val allLayers: List<LayerModel>
        get() = listOfNotNull(layer) + layerGroup?.layers.orEmpty()

    /** Whether the map shows [layerModel]: the pair is on, and the layer is its own or one of its group's on layers. */
    fun shouldDisplayLayer(layerModel: LayerModel): Boolean =
        isOn && (layerModel.layerId == layerLayerId || onLayers?.contains(layerModel.layerId) == true)

    companion object {
        /**
         * Every entry of My Layers, as stored.
         */
        val myLayersCollectionLayerPairs: List<MyLayersCollectionLayerPair>
            get() = SQLite.select().from(MyLayersCollectionLayerPair::class.java).queryList()
    }
}
