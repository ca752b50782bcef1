/*
 * Applies one batch of server markups to the local database and reports progress through its
 * constructor callbacks. Each call first signals that the download finished. If there is anything
 * to apply, it then saves markups absent locally, saves ones the server changed later, and deletes
 * the listed UUIDs, each in its own asynchronous DBFlow transaction beside matching photo work in
 * MarkupSynchronizer. One LastCallbackExecutor, built to report onSyncCompleted(true), is shared
 * by every step; each step takes a callback from it and calls it on success or failure.
 * User-facing callbacks run on the main thread through a Single, with errors logged.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.utils.LastCallbackExecutor
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Usable directly as a () -> Unit; all inputs are fixed at construction, so repeated invokes apply
 * the same lists again.
 */
class DownloadMarkupsBlock(
    private val onDownloadFinished: () -> Unit,
    private val serverMarkups: List<APIMarkup>,
    private val deletionsList: List<String>,
    private val onSyncCompleted: (Boolean) -> Unit,
    private val localMarkups: List<Markup>,
    private val viewer: Viewer,
    private val context: Context?,
    val onMarkupsAdded: (List<Markup>) -> Unit,
    val onMarkupsUpdated: (List<Markup>) -> Unit,
    private val onMarkupsDeleted: (List<String>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val db = FlowManager.getDatabase(MainDatabase::class.java)

        // Posting through Single.create with subscribeOn(mainThread) runs onDownloadFinished on
        // the main thread whatever thread invoke is called from; an exception it throws goes to
        // onError and is only logged.
        Single.create<Unit> { emitter ->
            onDownloadFinished()
            emitter.onSuccess(Unit)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {},
            )

        // if there are no new markups or deletions, report the sync as completed and return early
        if (serverMarkups.isEmpty() && deletionsList.isEmpty()) {
            // Completion is reported directly here, bypassing callbackExecutor, because no
            // transaction will be started.
            Single.create<Unit> { emitter ->
                onSyncCompleted(true)
                emitter.onSuccess(Unit)
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = {},
                )
            return
        }

        // This class never passes false to onSyncCompleted: a failed transaction is logged and its
        // step's callback is still called, just as on success.
        val callbackExecutor = LastCallbackExecutor {
            onSyncCompleted(true)
        }

        // taken first and only invoked after all transactions have been queued
        val callback = callbackExecutor.callback

        // Only one branch: a deletions-only sync skips new and updated detection and goes straight
        // to the deletion step.
        when {
            serverMarkups.isNotEmpty() -> {
                // New means no local markup shares the UUID; e.g. local UUIDs {a, b} and server
                // {a, c} give [c].
                val newMarkups = serverMarkups.filter {
                    !localMarkups.map { it.uuid }.contains(it.uuid)
                }

                // Updated means a local markup with the same UUID has an updated time strictly
                // before the server's; e.g. local a at t1 and server a at t2 > t1 is included,
                // while t2 == t1 or a newer local copy is left alone.
                val updatedMarkups = serverMarkups.filter {
                    val match = localMarkups.firstOrNull { local ->
                        local.uuid == it.uuid && local.updated.before(it.updated)
                    }
                    match != null
                }

                if (newMarkups.isNotEmpty()) {
                    val newMarkupList = MarkupSynchronizer.convertAPIMarkups(newMarkups, viewer)
                    // Photo handling for these markups shares callbackExecutor with the database
                    // saves and is started before the save transaction is queued.
                    MarkupSynchronizer.maybeAddPhotoMarkups(
                        context, viewer, newMarkups, callbackExecutor,
                    )
                    // Taken per step and captured by both transaction handlers, so whichever
                    // outcome fires calls exactly this step's callback once.
                    val newCallback = callbackExecutor.callback

                    db.beginTransactionAsync(
                        ITransaction {
                            Markup.saveAll(newMarkupList)
                        },
                    )
                        .error(object : Transaction.Error {
                            override fun onError(transaction: Transaction, error: Throwable) {
                                Timber.e(error)
                                newCallback()
                            }
                        })
                        .success(object : Transaction.Success {
                            override fun onSuccess(it: Transaction) {
                                // onMarkupsAdded is posted to the main thread and runs before
                                // newCallback, so listeners see the added markups before
                                // completion can be reported.
                                Single.create<Unit> { emitter ->
                                    onMarkupsAdded(newMarkupList)
                                    newCallback()
                                    emitter.onSuccess(Unit)
                                }
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onError = { Timber.e(it) },
                                        onSuccess = {},
                                    )
                            }
                        })
                        .execute()
                }

                // Independent of the new-markup step; one batch can produce both saves, and their
                // sets never overlap because updated markups must already exist locally.
                if (updatedMarkups.isNotEmpty()) {
                    val updatedMarkupList =
                        MarkupSynchronizer.convertAPIMarkups(updatedMarkups, viewer)
                    MarkupSynchronizer.maybeUpdatePhotoMarkups(
                        context,
                        viewer,
                        updatedMarkups,
                        callbackExecutor,
                    )
                    val updatedCallback = callbackExecutor.callback
                    db.beginTransactionAsync(
                        ITransaction {
                            Markup.saveAll(updatedMarkupList)
                        },
                    )
                        .error(object : Transaction.Error {
                            override fun onError(transaction: Transaction, error: Throwable) {
                                Timber.e(error)
                                updatedCallback()
                            }
                        })
                        .success(object : Transaction.Success {
                            override fun onSuccess(it: Transaction) {
                                Single.create<Unit> { emitter ->
                                    onMarkupsUpdated(updatedMarkupList)
                                    updatedCallback()
                                    emitter.onSuccess(Unit)
                                }
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeBy(
                                        onError = { Timber.e(it) },
                                        onSuccess = {},
                                    )
                            }
                        })
                        .execute()
                }
            }
        }

        if (deletionsList.isNotEmpty()) {
            MarkupSynchronizer.maybeDeletePhotoMarkups(context, deletionsList, callbackExecutor)
            val deletedCallback = callbackExecutor.callback

            // Photo joins and markup models for the listed UUIDs are removed inside one
            // transaction, joins first; if either throws, the error handler runs and
            // onMarkupsDeleted is not called.
            db.beginTransactionAsync({
                PhotoMarkupJoin.deleteAllPhotosForMarkups(deletionsList)
                MarkupModel.deleteMarkupModelsByUUID(deletionsList)
            })
                .error(object : Transaction.Error {
                    override fun onError(transaction: Transaction, error: Throwable) {
                        Timber.e(error)
                        deletedCallback()
                    }
                })
                .success(object : Transaction.Success {
                    override fun onSuccess(it: Transaction) {
                        Single.create<Unit> { emitter ->
                            onMarkupsDeleted(deletionsList)
                            deletedCallback()
                            emitter.onSuccess(Unit)
                        }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { Timber.e(it) },
                                onSuccess = {},
                            )
                    }
                })
                .execute()
        }

        // Releases the callback taken up front, through the main thread like every other
        // notification here; an exception it throws is logged, not rethrown.
        Single.create<Unit> { emitter ->
            callback()
            emitter.onSuccess(Unit)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {},
            )
    }
}
