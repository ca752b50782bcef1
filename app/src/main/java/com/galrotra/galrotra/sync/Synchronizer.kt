package com.galrotra.galrotra.sync

import com.galrotra.galrotra.utils.toRequestBody

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.v2.sync.HuntCollectionDownloadWorkerV2
import com.galrotra.galrotra.markups.MarkupSynchronizer
import com.galrotra.galrotra.markups.waypoints.Waypoint
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.settings.EmployeeSettings

/**
 * Keeps the app's stored data in step with the server, through the app's REST APIs and
 * WorkManager; each sync comes with the callers that start it.
 */
class Synchronizer(
    private val xgpsV1: XgpsAPI,
    private val xgpsV2: XgpsAPIV2,
    private val preferencesDatasource: PreferencesDatasource,
    private val viewerRepository: ViewerRepository,
    private val employeeSettings: EmployeeSettings,
    private val routeApiV1: RouteAPIV1,
    private val appContext: Context,
) {
    /** What is being done with the signed-in account; onboarding sets it back to idle when it ends. */
    var accountProcessingState: AccountProcessingState = AccountProcessingState.IDLE

    /** Starts syncing the account's data: its collections' layers. */
    fun startSync() {
        enqueueHuntCollectionDownloadWorkerV2()
    }

    /**
     * Downloads the layers of the collections marked as downloading, once the device is online; a
     * download already queued is replaced by this one.
     */
    fun enqueueHuntCollectionDownloadWorkerV2() {
        val request = OneTimeWorkRequestBuilder<HuntCollectionDownloadWorkerV2>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork(HuntCollectionDownloadWorkerV2.WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Saves a new [waypoint] on the device and then on the server (a waypoint the server already
     * holds is updated); [listener] hears when the save is done.
     */
    fun saveWaypoint(waypoint: Waypoint, listener: WaypointSyncListener?) {
        MarkupSynchronizer.saveWaypoint(appContext, viewerRepository.viewer, waypoint, listener, xgpsAPI = xgpsV1)
    }

    /** Deletes [waypoint] on the server, or only on the device when the server never had it. */
    fun deleteWaypoint(waypoint: Waypoint) {
        MarkupSynchronizer.deleteWaypoint(waypoint, xgpsV1)
    }

    /** Brings the user's markups on the device and on the server in step; a failure is logged. */
    fun updateMarkupSync() {
        MarkupSynchronizer.updateMarkupSync(appContext, viewerRepository.viewer, xgpsV1)
            .subscribeBy(onError = { Timber.e(it) })
    }

    /** Tells the server that the markups with these uuids are deleted, as {"uuids": [...]}; a failure is logged. */
    fun syncMarkupsByUuids(uuids: List<String>) {
        val json = com.google.gson.JsonObject().apply {
            add("uuids", com.google.gson.JsonArray().apply { uuids.forEach { add(it) } })
        }
        xgpsV1.bulkDeleteMarkups(json.toRequestBody())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }

    /** The collections' server calls are in no file: folders are kept on the device only. */
    fun syncCollections() = Unit
}
