package com.galrotra.galrotra.markups.photos

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.markups.APIPhoto
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.operations.OperationModel
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A photo attached to a markup: taken on the device ([localPath]) or sent by the server
 * ([downloadPath] and its thumbnail), with how far its upload and download have got.
 */
@Table(database = MainDatabase::class, name = "PhotoModel")
class PhotoModel : BaseModel() {
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column var uuid: String? = null
    @Column var localPath: String? = null
    @Column var downloadPath: String? = null
    @Column var thumbnailPath: String? = null
    @Column var createdAt: Date = Date()
    @Column var uploadStatus: UploadStatus = UploadStatus.PENDING
    @Column var downloadStatus: DownloadStatus = DownloadStatus.PENDING

    enum class UploadStatus { PENDING, UPLOADED, FAILED }

    enum class DownloadStatus { PENDING, DOWNLOADED, FAILED }

    /**
     * Shows the photo, the file on the device when there is one, else the server's copy (its
     * thumbnail unless [fullSize]); [fit] scales it into the view.
     */
    fun loadImage(context: Context, imageView: ImageView, fullSize: Boolean = false, fit: Boolean = false) {
        val source = localPath ?: (if (fullSize) downloadPath else thumbnailPath ?: downloadPath) ?: return
        Glide.with(context).load(source).apply { if (fit) fitCenter() else centerCrop() }.into(imageView)
    }

    companion object {
        /**
         * Stores a photo taken or picked on the device for the markup, to be uploaded.
         */
        fun createAndSaveFromURI(markup: MarkupModel, uri: Uri): PhotoModel {
            val photo = PhotoModel().apply {
                localPath = uri.toString()
                downloadStatus = DownloadStatus.DOWNLOADED
                save()
            }
            attach(photo, markup)
            val operation = OperationModel().apply { type = OperationModel.Type.ADD }
            com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(OperationModel::class.java).save(operation)
            PhotoOperationJoin().apply {
                this.photo = photo
                this.operation = operation
                save()
            }
            return photo
        }

        /**
         * Stores a photo the server has for the markup, to be downloaded.
         */
        fun createAndSaveFromAPI(markup: MarkupModel, apiPhoto: APIPhoto): PhotoModel {
            val photo = PhotoModel().apply {
                uuid = apiPhoto.uuid
                downloadPath = apiPhoto.url
                thumbnailPath = apiPhoto.thumbnailUrl
                apiPhoto.created?.let { createdAt = it }
                uploadStatus = UploadStatus.UPLOADED
                save()
            }
            attach(photo, markup)
            return photo
        }

        private fun attach(photo: PhotoModel, markup: MarkupModel) {
            PhotoMarkupJoin().apply {
                this.photo = photo
                markupUUID = markup.uuid
                save()
            }
        }

        fun getPhotoFromUUID(uuid: String): PhotoModel? =
            SQLite.select().from(PhotoModel::class.java).where(PhotoModel_Table.uuid.eq(uuid)).querySingle()

        /**
         * A photo can be shown once it is on the device or the server has a copy of it.
         */
        fun isPhotoDisplayable(photo: PhotoModel): Boolean = photo.localPath != null || photo.downloadPath != null
    }
}
