/*
 * Returns the LayerModel rows whose layerId is in the given list, queried synchronously; ids with
 * no matching row are simply missing.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.layers.data.LayerModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal fun fetchLayers(layerIds:List<Int>):List<LayerModel> {
    return SQLite.select()
        .from(LayerModel::class.java)
        .where(LayerModel_Table.layerId.`in`(layerIds))
        .queryList()
}
