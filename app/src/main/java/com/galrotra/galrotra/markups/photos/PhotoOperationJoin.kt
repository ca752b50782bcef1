/*
 * Links photos to the operations recorded against them, one row per pair, and answers per-photo
 * questions from those rows. fetchAllOperationsForPhoto runs the one query, and the pending and
 * removal checks filter its result in memory.
 */
package com.galrotra.galrotra.markups.photos

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.operations.OperationModel
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Records an operation done to a photo.
 */
@Table(database = MainDatabase::class, name = "PhotoOperationJoin")
class PhotoOperationJoin : BaseModel() {
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column(name = "photo_id") var photo: PhotoModel? = null
    @Column(name = "operation_id") var operation: OperationModel? = null

    companion object {
        /**
         * When a row's operation no longer loads, its operation is null and mapNotNull drops it. A
         * photo with no rows gives an empty list.
         */
        fun fetchAllOperationsForPhoto(photoId: Int): List<OperationModel> =
            SQLite.select().from(PhotoOperationJoin::class.java).where(PhotoOperationJoin_Table.photo_id.eq(photoId))
                .queryList().mapNotNull { it.operation }

        /**
         * Statuses are compared after the full fetch, so a photo without pending work gives an
         * empty list.
         */
        fun fetchPendingOperationsForPhoto(photoId: Int): List<OperationModel> =
            fetchAllOperationsForPhoto(photoId).filter { it.status == OperationModel.Status.PENDING }

        /**
         * True once the photo has been removed, whether or not the server has heard of it.
         */
        fun isPhotoRemoved(photoId: Int): Boolean =
            fetchAllOperationsForPhoto(photoId).any { it.type == OperationModel.Type.REMOVE }
    }
}
