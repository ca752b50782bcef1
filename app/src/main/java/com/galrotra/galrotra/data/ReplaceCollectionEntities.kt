/*
 * Replaces the markup joins of a set of collections: one transaction block deletes every join row
 * whose collection UUID is listed, then saves the given joins and returns them as a success.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun replaceCollectionEntities(
    collectionUUIDs: List<String>,
    entities: List<ContentCollectionMarkupJoin>
): ONXResult<List<ContentCollectionMarkupJoin>> =
    FlowManager.getDatabase("MainDatabase").executeTransactionWithSuccess { wrapper ->
        SQLite.delete(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.`in`(collectionUUIDs))
            .execute(wrapper)
        // This runs after the delete on the same wrapper, so a join for a listed collection
        // survives only if it is in entities.
        FlowManager.getModelAdapter(ContentCollectionMarkupJoin::class.java).saveAll(entities, wrapper)
        Success(entities)
    }
