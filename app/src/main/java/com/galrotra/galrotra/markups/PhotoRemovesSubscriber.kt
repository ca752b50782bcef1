/*
 * Records a synced REMOVE operation for each local photo of a markup that no longer appears in the
 * server's photo list. It loads the markup's photos through PhotoMarkupJoin and keeps only those
 * already uploaded or downloaded. It then subtracts the server UUIDs and saves an OperationModel
 * plus a PhotoOperationJoin for every photo left over. The stream emits no items and only
 * completes. Observable.create reruns subscribe for each subscriber, so every subscription repeats
 * these database writes.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PhotoRemovesSubscriber(
    private val photos: List<APIPhoto>,
    private val markup: MarkupModel
) : ObservableOnSubscribe<PhotoModel> {
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<PhotoModel>) {
        // Server photos without a UUID are dropped, so they cannot keep a local photo from being
        // marked removed.
        val photoUUIDs = photos.mapNotNull {
            it.uuid
        }

        val existing = PhotoMarkupJoin.fetchAllPhotosForMarkup(markup.uuid)

        val existingUploaded = existing.filterNot {
            //we don't apply deletions to photo that hasn't fully downloaded or uploaded to the server yet
            //we do this by looking at the upload & download statuses
            it.uploadStatus != PhotoModel.UploadStatus.UPLOADED && it.downloadStatus != PhotoModel.DownloadStatus.DOWNLOADED
        }

        // List minus drops every occurrence of each server UUID; local [a, b, c] minus server [b]
        // leaves [a, c] to be marked removed.
        val differences = existingUploaded.mapNotNull {
            it.uuid
        } - photoUUIDs

        differences.forEach { removeId ->
            val removedPhoto = existingUploaded.find { it.uuid == removeId }
            removedPhoto?.let {
                val op = OperationModel()
                op.type = OperationModel.Type.REMOVE
                // The operation is stored as already SYNCED because the removal comes from the
                // server's own list.
                op.status = OperationModel.Status.SYNCED
                val database = FlowManager.getWritableDatabaseForTable(
                    OperationModel::class.java)
                val opAdapter = FlowManager.getModelAdapter(OperationModel::class.java)
                opAdapter.save(op, database)

                val pjoin = PhotoOperationJoin()
                pjoin.photo = it
                pjoin.operation = op
                val joinDatabase = FlowManager.getWritableDatabaseForTable(PhotoOperationJoin::class.java)
                val joinAdapter = FlowManager.getModelAdapter(PhotoOperationJoin::class.java)
                joinAdapter.save(pjoin, joinDatabase)
            }

        }

        emitter.onComplete()
    }

}
