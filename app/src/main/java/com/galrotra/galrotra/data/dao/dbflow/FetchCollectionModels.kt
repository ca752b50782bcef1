/*
 * Loads, in one SELECT, the CollectionModel rows whose unique code appears in the given list.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Codes with no row are simply missing from the result, and repeated codes do not repeat rows. The
 * order follows the query, not the input list.
 */
suspend fun fetchCollectionModels(uniqueCodes: List<String>): MutableList<CollectionModel> {
    return SQLite.select()
        .from(CollectionModel::class.java)
        .where(CollectionModel_Table.uniqueCode.`in`(uniqueCodes))
        .queryList()
}
