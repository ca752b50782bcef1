/*
 * Finds live collections that contain any of the given markups and were made by someone other than
 * the viewer, returning Failure on SQLiteException.
 */
package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun fetchSharedCollectionsForMarkups(markupUUIDList: List<String>, viewerUUID: String): ONXResult<List<ContentCollectionModel>> {
    return try {
        // The inner join yields one row per matching link, so a collection holding two of the
        // markups appears twice. Links with removed_at set, collections with deleted_at set, and
        // collections whose created_by equals viewerUUID are filtered out.
        val collections = SQLite.select().from(ContentCollectionModel::class.java)
            .innerJoin(ContentCollectionMarkupJoin::class.java).on(ContentCollectionModel_Table.uuid.eq(ContentCollectionMarkupJoin_Table.content_collection_uuid))
            .where(ContentCollectionMarkupJoin_Table.markup_uuid.`in`(markupUUIDList))
            .and(ContentCollectionMarkupJoin_Table.removed_at.isNull())
            .and(ContentCollectionModel_Table.deleted_at.isNull())
            .and(ContentCollectionModel_Table.created_by.notEq(viewerUUID)).queryList()
        Success(collections)
    } catch (e: SQLiteException) {
        Failure(e)
    }
}
