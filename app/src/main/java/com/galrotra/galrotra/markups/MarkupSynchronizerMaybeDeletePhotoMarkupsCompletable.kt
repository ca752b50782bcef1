package com.galrotra.galrotra.markups

import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.raizlabs.android.dbflow.config.FlowManager
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Marks the Operations of Photos tied to deleted Markups as removed and synced.
 *
 * This only updates the Operation rows in the database; it does *not* touch the files
 * associated with the Photos.
 */
internal class MarkupSynchronizerMaybeDeletePhotoMarkupsCompletable(private val deletes: List<MarkupModel>) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // fetch list of photos tied to our list of markups, then we go after operations associated
        // to said photos and update their operation type to be that of .remove and their status to .synced
        val photoModels = PhotoMarkupJoin.fetchPhotosForMarkups(deletes)

        // An empty deletes list, or photos without operations, produce no writes. The completable
        // still completes.
        photoModels.forEach { photo ->
            val operationModels = PhotoOperationJoin.fetchAllOperationsForPhoto(photo.id)

            operationModels.forEach { operation ->
                operation.type = OperationModel.Type.REMOVE
                // Type and status are both set before the save, so each row is written once with
                // both values.
                operation.status = OperationModel.Status.SYNCED
                val writableDatabase = FlowManager.getWritableDatabaseForTable(OperationModel::class.java)
                val adapter = FlowManager.getModelAdapter(OperationModel::class.java)
                // A DBFlow save inserts the row or updates the existing one, so repeated runs
                // rewrite the same rows.
                adapter.save(operation, writableDatabase)
            }
        }

        // Reached only if every save returned. An exception thrown inside create goes to onError
        // instead.
        emitter.onComplete()
    }
}
