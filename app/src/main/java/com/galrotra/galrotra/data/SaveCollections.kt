/*
 * Saves the given collection models through their DBFlow model adapter and returns the same list
 * as a success, with no transaction or error path.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.raizlabs.android.dbflow.config.FlowManager

internal fun saveCollections(collections: List<ContentCollectionModel>): Success<List<ContentCollectionModel>> {
    FlowManager.getModelAdapter(ContentCollectionModel::class.java).saveAll(collections)
    return Success(collections)
}
