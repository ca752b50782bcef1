package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A group of layers shown as one entry of the layer library, under its unique code.
 */
@Table(database = MainDatabase::class)
class LayerGroupModel : BaseModel(), ILayer {
    @PrimaryKey var uniqueCode: String = ""
    @Column var name: String? = null
    @Column var thumbnailUrl: String? = null
    @Column var isUserControllable: Boolean = false
    @Column override var isHasAccess: Boolean? = null
    @Column override var isShowByDefault: Boolean = false
    @Column var transparency: Double = 0.0
    /** Whether only one of the group's layers shows at a time. */
    @Column var isShowOneType: Boolean = false

    /**
     * The group's layers, as the store joins them to it.
     */
    val layers: List<LayerModel>
        get() = SQLite.select().from(LayerModel::class.java)
            .innerJoin(LayerGroupLayerJoin::class.java)
            .on(LayerModel_Table.layerId.eq(LayerGroupLayerJoin_Table.layer_layerId))
            .where(LayerGroupLayerJoin_Table.group_uniqueCode.eq(uniqueCode))
            .queryList()

    override fun getDefaultTransparency(): Double = transparency
}
