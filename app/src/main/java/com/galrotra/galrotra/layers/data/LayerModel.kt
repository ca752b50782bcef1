package com.galrotra.galrotra.layers.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * A map layer of the layer library: its map service (url, service id, credentials), the scales it
 * shows at, how its features are queried, and its place in the stylesheet.
 */
@Table(database = MainDatabase::class)
class LayerModel : BaseModel(), ILayer {
    @PrimaryKey var layerId: Int = 0
    @Column var name: String? = null
    @Column var thumbnailUrl: String? = null
    @Column var serviceId: Int = 0
    @Column override var isHasAccess: Boolean? = null
    @Column var stylesheetLayerId: String? = null
    @Column var queryTolerance: Int? = null
    @Column var url: String? = null
    @Column var attributesFilter: String? = null
    @Column var attributesOrder: String? = null
    @Column var minScale: Double = 0.0
    @Column var maxScale: Double = 0.0
    @Column var username: String? = null
    @Column var password: String? = null
    @Column override var isShowByDefault: Boolean = false
    @Column var transparency: Double = 0.0

    /** The layer's place among layers of one query tolerance; the layer service gives none, so all keep theirs. */
    var drawOrder: Int = 0

    override fun getDefaultTransparency(): Double = transparency
}
