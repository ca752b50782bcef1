package com.galrotra.galrotra.data

import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoModel_Table
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Get count of photos that can be displayed associated with the provided markups
 *
 * *Note:* This may be very expensive, as it pages through the photos one query at a time.
 * Paging stops at the first page that returns fewer rows than the page size.
 */
internal suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Int {
    val limit = 10
    // Starts at -1 so the first increment gives page 0; offsets then run 0, 10, 20, ...
    var page = -1
    var total = 0
    var displayable = emptyList<PhotoModel>()

    do {
        page++

        val rows = SQLite.select()
            .from(PhotoModel::class.java)
            .innerJoin(PhotoMarkupJoin::class.java)
            .on(PhotoModel_Table.id.withTable().eq(PhotoMarkupJoin_Table.photo_id.withTable()))
            .where(PhotoMarkupJoin_Table.markup_uuid.`in`(uuids))
            .orderBy(PhotoModel_Table.createdAt.asc())
            .limit(limit)
            .offset(page * limit)
            .queryList()

        displayable = rows
            .filterNot { PhotoOperationJoin.isPhotoRemoved(it.id) }
            .filter { PhotoModel.isPhotoDisplayable(it) }

        total += displayable.size
    } while (rows.size == limit)

    return total
}
