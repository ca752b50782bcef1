/*
 * Sets every operation tied to a markup's photos to SYNCED, whatever its earlier status.
 */
package com.galrotra.galrotra.data

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.operations.OperationModel_Table
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table
import com.raizlabs.android.dbflow.sql.language.SQLite

internal suspend fun markPhotoOperationsAsSyncedForMarkup(markupUUID: String) {
    // The inner select runs first through queryList, turning join rows into a Kotlin list of
    // operation ids that then feeds the IN clause; joins with no operation are dropped.
    // withTable() qualifies photo_id because both join tables carry that column.
    SQLite.update(OperationModel::class.java)
        .set(OperationModel_Table.status.eq(OperationModel.Status.SYNCED))
        .where(
            OperationModel_Table.id.`in`(
                SQLite.select()
                    .from(PhotoOperationJoin::class.java)
                    .innerJoin(PhotoMarkupJoin::class.java).on(
                        PhotoOperationJoin_Table.photo_id.withTable().eq(
                            PhotoMarkupJoin_Table.photo_id.withTable()
                        )
                    )
                    .where(PhotoMarkupJoin_Table.markup_uuid.eq(markupUUID))
                    .queryList().mapNotNull { it.operation?.id }
            )
        )
        .execute()
}
