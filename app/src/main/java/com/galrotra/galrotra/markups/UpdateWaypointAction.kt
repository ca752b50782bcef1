/*
 * Sends a waypoint's current state to the server and, as each response item arrives, marks the
 * pending operations of that markup's photos as synced and hands the item to MarkupSynchronizer
 * for photo markup updates. The waypoint's own flags change only when the stream terminates:
 * completion marks it on the server and not ahead, an error marks it ahead. Either way the
 * waypoint is saved locally and the optional listener is told exactly once, since an Rx stream
 * ends with either onError or onComplete.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.markups.operations.OperationModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.WaypointSyncListener
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Sends the waypoint to the server and updates its local sync state: on success it is marked as on the
 * server, on failure it is marked as ahead of the server.
 */
internal class UpdateWaypointAction(private val waypoint: Waypoint,
                                    private val xgpsAPI: XgpsAPI,
                                    private val context: Context,
                                    private val viewer: Viewer,
                                    private val listener: WaypointSyncListener?) : () -> Unit {

    /**
     * Returns right away; all network and database work happens on io threads.
     */
    override fun invoke() {
        // Cleared before the request starts, whatever the outcome.
        MarkupManager.currentWaypoint = null
        // Each emitted APIMarkup becomes an update request; concatMap keeps them in order.
        APIMarkup.fromMarkup(waypoint).concatMap {
            xgpsAPI.updateWaypoint(waypoint.uuid, it.buildXGPSRequestBody())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribeBy(
                onNext = { apiMarkup ->
                    // For each photo attached to this markup, mark its pending operations as synced.
                    val pdos = PhotoMarkupJoin.fetchAllPhotosForMarkup(apiMarkup.uuid)
                        .flatMap { p -> PhotoOperationJoin.fetchPendingOperationsForPhoto(p.id) }
                    for (pdo in pdos) {
                        // Only operations still pending for photos of the returned uuid are
                        // changed; no HTTP status is checked before they are marked.
                        pdo.status = OperationModel.Status.SYNCED
                        // The writable database is looked up again on every loop pass, and each
                        // operation is saved on its own.
                        val database: DatabaseWrapper = FlowManager.getWritableDatabaseForTable(OperationModel::class.java)
                        FlowManager.getModelAdapter(OperationModel::class.java).save(pdo, database)
                    }
                    MarkupSynchronizer.maybeUpdatePhotoMarkups(context, viewer, listOf(apiMarkup), null)
        },
                onError = { error ->
                    FirebaseCrashlytics.getInstance().recordException(ONXSaveWaypointException(error))
                    waypoint.isAheadOfServer = true
                    waypoint.saveDB()
                    listener?.saveWaypointFinished()
        },
                onComplete = {
                    waypoint.isAheadOfServer = false
                    waypoint.isOnServer = true
                    waypoint.saveDB()
                    listener?.saveWaypointFinished()
                }
        )
    }
}
