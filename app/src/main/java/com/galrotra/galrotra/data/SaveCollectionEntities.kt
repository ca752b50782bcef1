/*
 * Saves the given collection-markup join models through their DBFlow model adapter, without a
 * transaction, and always reports success with no value.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.raizlabs.android.dbflow.config.FlowManager

internal fun saveCollectionEntities(entities: List<ContentCollectionMarkupJoin>): Success<Unit> {
    FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).saveAll(entities)
    return Success(Unit)
}
