package com.galrotra.galrotra.sync

import com.galrotra.galrotra.utils.toRequestBody

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.Token
import com.galrotra.galrotra.inappbilling.Purchase
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.CollectionModel_Table
import com.galrotra.galrotra.purchase.CompletedPurchase
import com.galrotra.galrotra.purchase.toJson
import com.galrotra.galrotra.utils.constants.CollectionType
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import kotlinx.coroutines.runBlocking
import com.galrotra.galrotra.layers.v2.sync.HuntCollectionDownloadWorkerV2
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupSynchronizer
import com.galrotra.galrotra.markups.getMarkupSyncDate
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

    private val _markupsSynchronizing = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Whether a download of the user's markups is running. */
    val markupsSynchronizing: kotlinx.coroutines.flow.StateFlow<Boolean> = _markupsSynchronizing

    /** The last sync's state: running, done, or failed. */
    val syncResult: kotlinx.coroutines.flow.Flow<com.galrotra.common.result.ONXResult<Unit>>
        get() = WorkManager.getInstance(appContext).getWorkInfosForUniqueWorkFlow(HuntCollectionDownloadWorkerV2.WORK_NAME)
            .mapNotNull { it.lastOrNull()?.state }
            .map { state ->
                when {
                    state == androidx.work.WorkInfo.State.SUCCEEDED -> com.galrotra.common.result.Success(Unit)
                    state.isFinished -> com.galrotra.common.result.Failure(IllegalStateException("Sync $state"))
                    else -> com.galrotra.common.result.Loading()
                }
            }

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

    /** Tells the server that these (deleted) markups are deleted. */
    fun syncMarkups(entries: List<com.galrotra.markups.data.entity.Markup>) = syncMarkupsByUuids(entries.map { it.uuid })

    /** Sends [markup]'s change to the server with the user's other markup changes. */
    fun syncMarkup(markup: com.galrotra.markups.data.entity.Markup) = updateMarkupSync()

    /** Deletes [markup] on the server, then on the device; one the server never had only on the device. */
    fun deleteMarkup(markup: Markup) {
        MarkupSynchronizer.deleteMarkupOnServer(markup, xgpsV1)
    }

    /** Stops sharing [markup] with everyone; once the server has done so, the markup is no longer flagged shared. */
    fun stopSharingMarkup(markup: Markup): Completable =
        xgpsV1.stopSharingMarkup(markup.uuid).doOnComplete {
            markup.hasBeenShared = false
            markup.updateDB()
        }

    /** Stops sharing [markup] with the user [userUUID]. */
    fun stopSharingMarkupWithPerson(markup: Markup, userUUID: String): Completable =
        xgpsV1.stopSharingMarkupWithPerson(markup.uuid, userUUID)

    /**
     * Downloads the user's markups changed on the server since the last markup download (all of
     * them the first time) and stores them; the callbacks hear what was added, updated and
     * deleted, when the download is done and when the sync finished (on a background thread).
     */
    fun downloadMarkups(
        onMarkupsAdded: (List<Markup>) -> Unit,
        onMarkupsUpdated: (List<Markup>) -> Unit,
        onMarkupsDeleted: (List<String>) -> Unit,
        onDownloadFinished: () -> Unit,
        onSyncCompleted: (Boolean) -> Unit,
    ) {
        _markupsSynchronizing.value = true
        MarkupSynchronizer.downloadMarkups(
            appContext, viewerRepository.viewer, getMarkupSyncDate(appContext), xgpsV1,
            onMarkupsAdded, onMarkupsUpdated, onMarkupsDeleted, onDownloadFinished,
        ) { synced ->
            _markupsSynchronizing.value = false
            onSyncCompleted(synced)
        }
    }

    /** The collections' server calls are in no file: folders are kept on the device only. */
    fun syncCollections() = Unit

    /**
     * Hands the store's [purchase] (of the state [stateCode], for a single-state membership) to
     * the server; [onComplete] gets, on the main thread, the login token it answers with, or null
     * when the server refused the purchase or could not be reached.
     */
    fun completePurchase(purchase: Purchase, stateCode: String?, onComplete: (Token?) -> Unit) {
        val completed = CompletedPurchase(
            purchaseToken = purchase.token,
            state = stateCode,
            productCode = purchase.sku,
            packageName = appContext.packageName,
            orderId = purchase.orderId,
        )
        xgpsV1.completePurchase(completed.toJson().toRequestBody())
            .map { Optional.ofNullable(it.takeIf { token -> !token.token.isNullOrEmpty() }) }
            .onErrorReturn { error -> Timber.e(error); Optional.empty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { token -> onComplete(token.orElse(null)) }
    }

    /**
     * Downloads the layers of the nationwide collections, the ones an offroad membership opens;
     * [onComplete] hears, on a background thread, whether the download succeeded.
     */
    fun downloadOffroadCollection(onComplete: (Boolean) -> Unit) {
        Single.fromCallable {
            val national = SQLite.select().from(CollectionModel::class.java)
                .where(CollectionModel_Table.type.eq(CollectionType.NATIONAL)).queryList()
            downloadLayers(national.map { it.uniqueCode })
        }.subscribeOn(Schedulers.io()).subscribe(onComplete, Timber::e)
    }

    /**
     * Downloads the layers of [collections] into the layer library (with [force], each of them;
     * else only those with no layers stored) and marks their layer downloads done; [onComplete]
     * runs on a background thread when it is over, whether or not the download succeeded.
     */
    fun downloadCollectionLayers(collections: List<CollectionModel>, force: Boolean, onComplete: () -> Unit) {
        Completable.fromAction {
            val codes = collections.filter { force || !it.apply { loadLayersFromDB() }.layersLoaded }.map { it.uniqueCode }
            if (downloadLayers(codes)) {
                val rows = SQLite.select().from(CollectionDownloadingLayers::class.java)
                    .where(CollectionDownloadingLayers_Table.collection_uniqueCode.`in`(codes)).queryList()
                rows.forEach { it.isDownloaded = true }
                FlowManager.getModelAdapter(CollectionDownloadingLayers::class.java).saveAll(rows)
            }
        }.subscribeOn(Schedulers.io()).doFinally(onComplete).subscribe({}, Timber::e)
    }

    /** Downloads and stores the layers of the collections [codes]; false when the server failed. */
    private fun downloadLayers(codes: List<String>): Boolean {
        if (codes.isEmpty()) return true
        return try {
            runBlocking { xgpsV2.getCollectionsAndLayersAsync(codes.joinToString(",")) }
                .forEachIndexed { index, collection -> collection.layers.forEach { it.doPostDownloadSave(collection, index) } }
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
