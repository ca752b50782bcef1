/*
 * Removes collections by UUID along with their markup links, running both deletes in one block
 * passed to the database's transaction helper and returning Success once that block ends.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun deleteCollections(collectionUUIDs: List<String>): ONXResult<Unit> {
    val database = FlowManager.getDatabase("MainDatabase")

    return database.executeTransactionWithSuccess {
        // Collection rows go first, then every join row that points at those UUIDs, so no link to
        // a removed collection is left behind.
        SQLite.delete().from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.uuid.`in`(collectionUUIDs))
            .execute()

        SQLite.delete().from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.`in`(collectionUUIDs))
            .execute()

        Success(Unit)
    }
}
