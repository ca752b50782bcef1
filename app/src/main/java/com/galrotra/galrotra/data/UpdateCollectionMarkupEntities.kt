/*
 * Applies a diff to collection-markup joins in a transaction block: join rows for any markup UUID
 * in the removal list are deleted first, then the new joins are saved, and success with no value
 * is returned.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

internal fun updateCollectionMarkupEntities(
    markupsToRemove: List<String>,
    markupsToAdd: List<ContentCollectionMarkupJoin>
): ONXResult<Unit> =
    FlowManager.getDatabase("MainDatabase").executeTransactionWithSuccess {
        // Each step is skipped when its list is empty, so an empty diff issues no statements.
        if (markupsToRemove.isNotEmpty()) {
            SQLite.delete()
                .from(ContentCollectionMarkupJoin::class.java)
                .where(ContentCollectionMarkupJoin_Table.markup_uuid.`in`(markupsToRemove))
                .execute()
        }
        if (markupsToAdd.isNotEmpty()) {
            FlowManager.getModelAdapter<ContentCollectionMarkupJoin>(ContentCollectionMarkupJoin::class.java)
                .saveAll(markupsToAdd)
        }
        Success(Unit)
    }
