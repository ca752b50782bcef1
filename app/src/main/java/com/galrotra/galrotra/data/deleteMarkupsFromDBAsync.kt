/*
 * Removes markups and everything hanging off them inside one DBFlow transaction. Join rows are
 * read first, because the photos and operations to remove are reached only through those rows. The
 * joins are then deleted before the photo and operation rows they point at, followed by geometry
 * and finally the markups. A SQLiteException turns into Failure, while any other exception escapes
 * to the caller.
 */
package com.galrotra.galrotra.data

import android.database.sqlite.SQLiteException
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.galrotra.galrotra.markups.MarkupDatabaseModel_Table
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel_Table
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Deletes markups and their associated rows from the following tables:
 *   - [MarkupDatabaseModel]
 *   - [MarkupGeometryModel]
 *   - [OperationModel]
 *   - [PhotoModel]
 *   - [PhotoMarkupJoin]
 *   - [PhotoOperationJoin]
 */
internal suspend fun deleteMarkupsFromDBAsync(markupUUIDs: List<String>): ONXResult<Unit> {
    return try {
        val database = FlowManager.getDatabase("MainDatabase")
        database.executeTransaction {
            // Here `it` is the transaction's database wrapper, which every query and delete below
            // uses; inside the mapNotNull lambdas `it` is a join row instead.
            val photoMarkupJoins = SQLite.select()
                .from(PhotoMarkupJoin::class.java)
                .where(PhotoMarkupJoin_Table.markup_uuid.`in`(markupUUIDs))
                .queryList(it)

            // Photo ids come from the markup joins, so markups A and B linked to photos 1 and 2
            // select the operation joins for photos 1 and 2; joins with a null photo add no id.
            val photoOperationJoins = SQLite.select()
                .from(PhotoOperationJoin::class.java)
                .where(PhotoOperationJoin_Table.photo_id.`in`(photoMarkupJoins.mapNotNull { it.photo?.id }))
                .queryList(it)

            FlowManager.getModelAdapter(PhotoMarkupJoin::class.java).deleteAll(photoMarkupJoins, it)
            FlowManager.getModelAdapter(PhotoOperationJoin::class.java).deleteAll(photoOperationJoins, it)
            FlowManager.getModelAdapter(PhotoModel::class.java).deleteAll(photoMarkupJoins.mapNotNull { it.photo }, it)
            FlowManager.getModelAdapter(OperationModel::class.java).deleteAll(photoOperationJoins.mapNotNull { it.operation }, it)

            SQLite.delete()
                .from(MarkupGeometryModel::class.java)
                .where(MarkupGeometryModel_Table.markup_uuid.`in`(markupUUIDs))
                .execute(it)

            SQLite.delete()
                .from(MarkupDatabaseModel::class.java)
                .where(MarkupDatabaseModel_Table.uuid.`in`(markupUUIDs))
                .execute(it)
        }
        // Reached only after the transaction block returns without throwing.
        Success(Unit)
    } catch (e: SQLiteException) {
        Failure(e)
    }
}
