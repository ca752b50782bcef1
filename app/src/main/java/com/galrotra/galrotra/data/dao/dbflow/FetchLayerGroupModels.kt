/*
 * Loads, in one SELECT, the LayerGroupModel rows whose unique code appears in the given list.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.LayerGroupModel
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Unknown codes yield nothing and repeated codes yield each row once. A list of only unknown codes
 * returns an empty list.
 */
suspend fun fetchLayerGroupModels(uniqueCodes: List<String>): MutableList<LayerGroupModel> {
    return SQLite.select()
        .from(LayerGroupModel::class.java)
        .where(LayerGroupModel_Table.uniqueCode.`in`(uniqueCodes))
        .queryList()
}
