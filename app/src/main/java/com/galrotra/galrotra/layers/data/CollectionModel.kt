package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.data.dao.dbflow.fetchLayers
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A collection of the layer library (a state's or the national layers), under its unique code.
 */
@Table(database = MainDatabase::class)
class CollectionModel : BaseModel() {
    @PrimaryKey var uniqueCode: String = ""
    @Column var name: String? = null
    @Column var type: CollectionType? = null
    @Column var uuid: String? = null
    @Column var deleted_at: String? = null
    @Column var created_by: String? = null

    /** The collection's layers as [loadLayersFromDB] last read them from the database; not stored. */
    var layers: List<LayerModel> = emptyList()
        private set

    /** Whether [loadLayersFromDB] found the collection's layers: the layer library has downloaded them. */
    val layersLoaded: Boolean
        get() = layers.isNotEmpty()

    /** Reads the collection's layers from the database into [layers]. */
    fun loadLayersFromDB() {
        layers = fetchLayers(
            SQLite.select().from(LayerCollectionJoin::class.java)
                .where(LayerCollectionJoin_Table.collection_uniqueCode.eq(uniqueCode))
                .queryList().map { it.layer_layerId },
        )
    }

    /**
     * A layer of a collection or of one of its groups, with its place in the collection's order;
     * read from queries, never stored.
     */
    class SortableLayer {
        var layerId: Int? = null
        var uniqueCode: String? = null
        var sortOrder: Int = 0
    }
}
