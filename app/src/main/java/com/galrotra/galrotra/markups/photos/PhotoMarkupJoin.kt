package com.galrotra.galrotra.markups.photos

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.MarkupModel
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import io.reactivex.Single

/**
 * Attaches a photo to a markup, by the markup's uuid.
 */
@Table(database = MainDatabase::class, name = "PhotoMarkupJoin")
class PhotoMarkupJoin : BaseModel() {
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column(name = "photo_id") var photo: PhotoModel? = null
    @Column(name = "markup_uuid") var markupUUID: String = ""

    companion object {
        private fun joinsFor(uuids: List<String>): List<PhotoMarkupJoin> =
            SQLite.select().from(PhotoMarkupJoin::class.java).where(PhotoMarkupJoin_Table.markup_uuid.`in`(uuids)).queryList()

        /**
         * The markup's photos, oldest first.
         */
        fun fetchAllPhotosForMarkup(uuid: String): List<PhotoModel> =
            joinsFor(listOf(uuid)).mapNotNull { it.photo }.sortedBy { it.createdAt }

        fun fetchPhotosForMarkups(markups: List<MarkupModel>): List<PhotoModel> =
            joinsFor(markups.map { it.uuid }).mapNotNull { it.photo }

        /**
         * The markup's photos that can be shown and have not been removed, oldest first.
         */
        fun fetchPhotosNotRemovedAndDisplayableForMarkup(uuid: String): Single<List<PhotoModel>> = Single.fromCallable {
            fetchAllPhotosForMarkup(uuid)
                .filterNot { PhotoOperationJoin.isPhotoRemoved(it.id) }
                .filter { PhotoModel.isPhotoDisplayable(it) }
        }

        /**
         * Detaches every photo from the markups and deletes the photos.
         */
        fun deleteAllPhotosForMarkups(uuids: List<String>) {
            joinsFor(uuids).forEach { join ->
                join.photo?.delete()
                join.delete()
            }
        }
    }
}
