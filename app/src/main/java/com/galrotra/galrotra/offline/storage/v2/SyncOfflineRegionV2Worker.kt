/*
 * Runs one offline-map region sync as a WorkManager job that stays in the foreground while tiles
 * stream over gRPC. doWork reads the user, region uuid and sync type from the input data, shows a
 * progress notification, marks the stored map STARTED and hands a cancellable gRPC context and a
 * progress callback to DownloadOfflineMap. Each outcome is turned into a final OfflineMap state,
 * an analytics event and a sticky EventBus status, and the finally block saves that state. The
 * offlineMap field is shared by doWork, its handlers and onStopped, and foregroundInfo is
 * rewritten on every notification update so getForegroundInfoAsync returns the latest one.
 */
package com.galrotra.galrotra.offline.storage.v2

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.os.Build
import android.os.Environment

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.common.utils.bytesToMegabytes
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.data.toDto
import com.galrotra.galrotra.offline.data.toLogString
import com.galrotra.galrotra.offline.download.MapDownloadError
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.download.events.OfflineMapDownloadStatusEvent
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.utils.getConnectivityStatus
import com.galrotra.core.network.data.connectivity.isAirplaneModeEnabled
import com.galrotra.galrotra.utils.totalBytesAvailableOnDisk
import com.galrotra.galrotra.utils.constants.NetworkType
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.raizlabs.android.dbflow.config.FlowManager

import io.grpc.Status

import java.util.UUID
import java.util.concurrent.ExecutionException

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import galrotra.hunt.R

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Beyond the WorkManager context and parameters, apiDatasource resolves the tilestore URL and the
 * other two are passed to DownloadOfflineMap, so WorkManager needs a custom factory to build this
 * worker.
 */
class SyncOfflineRegionV2Worker(
    context: Context,
    params: WorkerParameters,
    private val apiDatasource: APIDatasource,
    private val tilestoreSyncRepository: TilestoreSyncRepository,
    private val offlineTileStore: OfflineTileStore
) :
    Worker(context, params) {
    /**
     * Set only once the first notification call has returned and cleared in the finally block, so
     * it is still null when input validation fails and the finally block then changes and saves
     * nothing.
     */
    private var offlineMap: OfflineMap? = null
    /**
     * Created once per worker from the current gRPC context; doWork passes it to downloadMap and
     * onStopped cancels it, so a stop request can reach the running download.
     */
    private val cancellableContext = io.grpc.Context.current().withCancellation()
    /**
     * Starts as a blank, indeterminate notification so getForegroundInfoAsync has something to
     * return before setNotification first runs; the initializer can use applicationContext and id
     * because the Worker superclass has already set them.
     */
    private var foregroundInfo: ForegroundInfo = createForegroundInfo("", null)

    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught")
    override fun doWork(): Result {
        // The progress callback overwrites this on each update and downloadMap's return value
        // replaces it at the end; only the success path reads it.
        var downloaded = 0L
        try {
            Timber.i("OFFLINE_MAP_PROF SyncOfflineRegionV2Worker2 V2")
            Timber.i("OFFLINE_MAP_PROF OFFLINE_MAP_FIELDS [name] [polyline] [uuid] s:[file_size_in_bytes_actual] d:[detail] md:[map_detail] z:[zoom] c:[created_at] u:[updated_at] tu:[tiles_updated_at] [map_detail] v:[region_version] [{current_state.name}] l:[number_of_levels] p:[pickup_path]")
            // Logs each gRPC status code with its ordinal, such as "0 OK, 1 CANCELLED", so numeric
            // codes in later log lines can be read back.
            Timber.i("OFFLINE_MAP_PROF GRPC_EXCEPTION_STATUS_CODES ${io.grpc.Status.Code.values().mapIndexed { index, code -> "$index $code" }.joinToString()}")
            val tilestorePacificServerURI = OfflineTileStore.getTilestoreUrl(applicationContext, apiDatasource)
            // Missing or malformed inputs throw before any state is touched; these exceptions are
            // not among the caught types, so they leave doWork after the finally block.
            val userLogin =
                inputData.getString("userLogin")
                    ?: throw IllegalArgumentException("OFFLINE_MAP_PROF userLogin must be provided")
            val regionKey = inputData.getString("regionKey")
                ?: throw IllegalArgumentException("OFFLINE_MAP_PROF  region key must be provided")
            val regionMap =
                OfflineMap.getOfflineMapFromUuid(UUID.fromString(regionKey))
                    ?: throw IllegalArgumentException("OFFLINE_MAP_PROF offline map must be stored locally to stream region")
            val updateType = OfflineTileStore.SyncType.fromString(inputData.getString("updateType"))
                ?: throw IllegalArgumentException("OFFLINE_MAP_PROF update tyoe must be provided")
            // Waits on the future so the worker is in the foreground before downloading. A refused
            // foreground start, thrown directly or on Android 12 and later as the cause of an
            // ExecutionException, is only logged, and the download goes ahead.
            try {
                setNotification(
                    regionMap,
                    null
                ).get()
            } catch (e: ForegroundServiceStartNotAllowedException) {
                Timber.d(e)
            } catch (e: ExecutionException) {
                // Below API 31 the refusal type does not exist, so every ExecutionException is
                // rethrown there, as is any other cause on newer versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    e.cause !is ForegroundServiceStartNotAllowedException
                ) {
                    throw e
                }
                Timber.d(e)
            }
            offlineMap = regionMap
            // A map already DONE is being re-synced, so each tileset's in-progress byte counter is
            // zeroed and the new run counts from 0.
            if (regionMap.current_state == OfflineMapStatus.DONE) {
                OfflineMapTilesetJoin.fetchOfflineMapTilesets(regionMap).forEachIndexed { _, tileset ->
                    tileset.currently_downloaded_in_bytes = 0
                    FlowManager.getWritableDatabaseForTable(OfflineMapTilesetJoin::class.java)
                        .let { database ->
                            FlowManager.getModelAdapter(OfflineMapTilesetJoin::class.java)
                                .save(tileset, database)
                        }
                }
            }
            // STARTED is saved before downloading; if the run ends without anything moving it on,
            // the finally block turns it into ERROR.
            regionMap.current_state = OfflineMapStatus.STARTED
            FlowManager.getWritableDatabaseForTable(OfflineMap::class.java).let { database ->
                FlowManager.getModelAdapter(OfflineMap::class.java).save(regionMap, database)
            }
            Timber.i(
                "OFFLINE_MAP_PROF WORKER_STARTED V2 (os started the scheduled tile downloader task) ${
                    regionMap.toLogString()
                }"
            )
            Timber.i("OFFLINE_MAP_PROF STORAGE_CAPACITY start ${totalBytesAvailableOnDisk(Environment.getDataDirectory())} bytes")
            // use closes the stub factory whether downloadMap returns or throws.
            StubFactory(
                applicationContext,
                tilestorePacificServerURI,
                userLogin
            )
                .use { stubFactory ->
                    downloaded =
                        DownloadOfflineMap(
                            stubFactory,
                            regionKey,
                            regionMap,
                            tilestoreSyncRepository,
                            offlineTileStore
                        ).downloadMap(cancellableContext, { totalProgress, downloadedFiles ->
                            downloaded = downloadedFiles
                            // The future from each progress update is not waited on, so updates do
                            // not stall the download; a progress of 0.456 becomes 46 percent.
                            try {
                                setNotification(
                                    regionMap,
                                    (totalProgress * 100).roundToInt()
                                )
                            } catch (e: ForegroundServiceStartNotAllowedException) {
                                Timber.d(e)
                            }
                        })
                }
            // After a full download the per-tileset byte counters are zeroed again.
            OfflineMapTilesetJoin.fetchOfflineMapTilesets(regionMap).forEachIndexed { _, tileset ->
                tileset.currently_downloaded_in_bytes = 0
                FlowManager.getWritableDatabaseForTable(OfflineMapTilesetJoin::class.java)
                    .let { database ->
                        FlowManager.getModelAdapter(OfflineMapTilesetJoin::class.java)
                            .save(tileset, database)
                    }
            }
            // The finally block still converts STARTED or DOWNLOADING to ERROR on this path, so a
            // successful run relies on downloadMap having moved regionMap to another state.
            sendOfflineMapCompleted(regionMap, downloaded, updateType)
            return Result.success()
        } catch (trcv2Exception: TaskCancelledV2WithBytesException) {
            Timber.e(trcv2Exception, "OFFLINE_MAP_PROF")
            // A cancellation carrying a byte count is a pause, not a failure: reason 1 becomes
            // SERVER_DEFINITION_ONLY, and 0, 2, 3 and any other value become PAUSED. onStopped
            // passes 3 when it cancels.
            offlineMap?.current_state = when (trcv2Exception.reason) {
                0 -> OfflineMapStatus.PAUSED
                1 ->
                    OfflineMapStatus.SERVER_DEFINITION_ONLY
                2 -> OfflineMapStatus.PAUSED
                3 -> {
                    OfflineMapStatus.PAUSED
                }
                else -> {
                    Timber.e(
                        trcv2Exception,
                        "OFFLINE_MAP_PROF ERROR fix unknown TaskCancelledV2Exception reason code: ${trcv2Exception.reason}"
                    )
                    OfflineMapStatus.PAUSED
                }
            }
            // The tileset rows still hold their byte counts here, because the exception skipped
            // the reset that follows a finished download.
            offlineMap?.let { sendOfflineMapDownloadPartial(it, trcv2Exception.bytesDownloaded) }
            // Success keeps WorkManager from retrying or marking the work failed; the saved state
            // records that the region is incomplete.
            return Result.success()
        } catch (runtimeException: MapDownloadStatusRuntimeException) {
            Timber.e(runtimeException, "OFFLINE_MAP_PROF")
            offlineMap?.current_state = OfflineMapStatus.ERROR
            // The gRPC status names the failure, so DEADLINE_EXCEEDED is reported as "timeout" and
            // UNAVAILABLE as "unavailable".
            sendOfflineMapFailed(
                offlineMap,
                runtimeException.bytesDownloaded,
                if (runtimeException.status.code == Status.Code.DEADLINE_EXCEEDED) "timeout" else runtimeException.status.code.name.lowercase()
            )
            // Failure ends the work without a retry.
            return Result.failure()
        } catch (exception: MapDownloadFailed) {
            Timber.e(exception, "OFFLINE_MAP_PROF")
            offlineMap?.current_state = OfflineMapStatus.ERROR
            // The two subclasses must be tested before SQLiteException, which both extend, or they
            // would be reported as "tilestore_failure".
            sendOfflineMapFailed(
                offlineMap,
                exception.bytesDownloaded,
                when (exception.cause) {
                    is SQLiteFullException -> {
                        "storage_exceeded"
                    }

                    is SQLiteDatabaseLockedException -> {
                        "locked"
                    }

                    is SQLiteException -> {
                        "tilestore_failure"
                    }

                    else -> {
                        // Any other cause, including none, is reported as "mapdownloadfailed".
                        MapDownloadFailed::class.java.simpleName.lowercase()
                    }
                }
            )
            return Result.failure()
        } finally {
            Timber.i(
                "OFFLINE_MAP_PROF DOWNLOAD_ENDED (with or without errors) in state: ${offlineMap?.current_state} ${offlineMap?.toLogString()}"
            )
            Timber.i("OFFLINE_MAP_PROF STORAGE_CAPACITY end ${totalBytesAvailableOnDisk(Environment.getDataDirectory())}")
            // An exit that left the map mid-download, such as an unhandled exception type, is
            // saved as ERROR so the map never stays in a running state.
            when (offlineMap?.current_state) {
                OfflineMapStatus.DOWNLOADING, OfflineMapStatus.STARTED -> {
                    Timber.i("OFFLINE_MAP_PROF DOWNLOAD_ENDED in illegal state: ${offlineMap?.current_state}forcing state to error")
                    offlineMap?.current_state = OfflineMapStatus.ERROR
                }

                else -> Timber.i("OFFLINE_MAP_PROF DOWNLOAD_ENDED in state: ${offlineMap?.current_state}")
            }
            // This is the only save of the state set by the handlers above, and it runs on every
            // exit once offlineMap is set.
            offlineMap?.let {
                FlowManager.getWritableDatabaseForTable(OfflineMap::class.java).let { database ->
                    FlowManager.getModelAdapter(OfflineMap::class.java).save(it, database)
                }
            }
            // Cleared so a later onStopped logs null rather than a finished map.
            offlineMap = null
        }
    }

    /**
     * WorkManager calls this when the work is cancelled or stopped; it only signals cancellation
     * and leaves state changes to doWork.
     */
    override fun onStopped() {
        super.onStopped()
        cancellableContext.cancel(TaskCancelledV2Exception(3))
        Timber.i("OFFLINE_MAP_PROF GOT_STOP_SIGNAL for map ${offlineMap?.uuid} ${offlineMap?.polyline}")
    }

    /**
     * Sends the success event and posts a sticky Done status, so a subscriber that registers later
     * still receives the result.
     */
    private fun sendOfflineMapCompleted(
        offlineMap: OfflineMap,
        bytesDownloaded: Long,
        updateType: OfflineTileStore.SyncType
    ) {
        val mapArea = offlineMap.area.toFloat()
        Timber.d("OFFLINE_MAP_PROF COMPLETE: mapArea: $mapArea")
        Timber.d("OFFLINE_MAP_PROF COMPLETE: bytesDownloaded: $bytesDownloaded")
        send(
            MarketingEvent.DownloadedMapAction.MapDownloadSuccess(
                requestedMapSize = offlineMap.mapSizeString,
                mapDetail = offlineMap.offlineMapDetail,
                mapCenterpoint = offlineMap.getCentroidString(CoordinateFormat.DECIMAL),
                internalId = offlineMap.uuid?.toString() ?: "unknown",
                archiveSize = offlineMap.file_size_bytes?.let {
                    // Archive size in whole megabytes; a null file size is sent as 0.
                    bytesToMegabytes(it).roundToLong()
                } ?: 0,
                totalDataUsage = bytesDownloaded,
                updateSource = updateType,
                mapAreaMi = mapArea
            )
        )
        // Any sync type other than UpdateAuto counts as an initial download for listeners.
        EventBus.getDefault().postSticky(
            OfflineMapDownloadStatusEvent(
                OfflineMapDownloadStatus.Done(
                    offlineMap = offlineMap.toDto(),
                    isInitialDownload = updateType != OfflineTileStore.SyncType.UpdateAuto
                )
            )
        )
    }

    /**
     * Percent is the highest saved tile index over the highest saved total, truncated: 37 of 120
     * gives 30. If either value is missing or the total is 0, no event is sent.
     */
    private fun sendOfflineMapDownloadPartial(offlineMap: OfflineMap, bytesDownloaded: Long) {
        (
            OfflineMapTilesetJoin.fetchMaxIndexSaved(offlineMap)?.toDouble()
                ?.let { currentTileIndex ->
                    OfflineMapTilesetJoin.fetchMaxTotalSaved(offlineMap)?.toDouble()?.let { totalTileIndex ->
                        if (totalTileIndex != 0.0) {
                            ((currentTileIndex / totalTileIndex) * 100).toInt()
                        } else {
                            null
                        }
                    }
                }
            )?.let { percentComplete ->
            val totalDownloadedMb =
                (
                    OfflineMapTilesetJoin.fetchAlreadyDownloadedInBytes(offlineMap) / 1000.0.pow(2)
                    ).toInt()

            // Megabytes here are decimal and truncated, so 2,500,000 downloaded bytes report 2;
            // archiveSizeBytes carries the exception's byte count.
            send(
                MarketingEvent.DownloadedMapAction.OfflineMapDownloadPartial(
                    mapDetail = offlineMap.offlineMapDetail,
                    percentComplete = percentComplete,
                    totalDownloadedMb = totalDownloadedMb,
                    internalId = offlineMap.uuid.toString(),
                    archiveSizeBytes = bytesDownloaded
                )
            )
        }
    }

    /**
     * The map is nullable because handlers pass the field directly; the network label is always
     * computed, but the event and the sticky Error status go out only when a map is present.
     */
    private fun sendOfflineMapFailed(offlineMap: OfflineMap?, bytesDownloaded: Long, reason: String) {
        // With no connection, airplane mode gives "offline_enabled" and otherwise "connection".
        val networkTypeString = when (applicationContext.getConnectivityStatus()) {
            NetworkType.MOBILE -> "lte"
            NetworkType.WIFI -> "wi-fi"
            NetworkType.NOT_CONNECTED -> if (applicationContext.isAirplaneModeEnabled()) {
                "offline_enabled"
            } else {
                "connection"
            }
            else -> "unknown"
        }
        offlineMap?.let {
            send(
                MarketingEvent.DownloadedMapAction.MapDownloadFail(
                    requestedMapSize = offlineMap.mapSizeString,
                    mapDetail = offlineMap.offlineMapDetail,
                    errorType = reason,
                    networkType = networkTypeString,
                    internalId = offlineMap.uuid.toString(),
                    totalDataUsage = bytesDownloaded
                )
            )
            EventBus.getDefault()
                .postSticky(OfflineMapDownloadStatusEvent(OfflineMapDownloadStatus.Error(offlineMap.toDto(), MapDownloadError.FAILED)))
        }
    }

    /**
     * Returns an already completed future with whatever setNotification stored last, so
     * WorkManager gets the current notification when it asks.
     */
    override fun getForegroundInfoAsync() = Futures.immediateFuture(foregroundInfo)

    /**
     * Stores the new notification in foregroundInfo before promoting the worker, so the field and
     * the shown notification match; callers decide whether to wait on the future.
     */
    internal fun setNotification(
        offlineMap: OfflineMap,
        percentDone: Int?,
    ): ListenableFuture<Void> {
        // A map without a name shows the fallback string resource.
        val mapName = offlineMap.name ?: applicationContext.getString(R.string.offline_download_notification_fallback_description)
        foregroundInfo = createForegroundInfo(mapName, percentDone)
        return setForegroundAsync(foregroundInfo)
    }

    /**
     * Progress is indeterminate when percentDone is null or not above 0: null shows an
     * indeterminate bar, 46 shows a bar at 46 of 100.
     */
    private fun createForegroundInfo(mapName: String, percentDone: Int?): ForegroundInfo {
        val channelId = applicationContext.getString(R.string.offline_download_notification_channel_id)
        val notificationTitle = applicationContext.getString(R.string.offline_download_notification_title)
        val cancelString = applicationContext.getString(R.string.offline_download_notification_cancel)

        // This PendingIntent can be used to cancel the worker
        val intent: PendingIntent =
            WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)

        // Channels exist only from API 26 on, and Android accepts re-creating an existing channel,
        // so this runs on every update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(applicationContext)
        }

        // Silent, low priority and ongoing, so progress updates do not alert the user and the
        // notification stays while the work runs; the one action fires the cancel intent above.
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(notificationTitle)
            .setTicker(notificationTitle)
            .setContentText(mapName)
            .setProgress(100, percentDone ?: 0, (percentDone ?: 0) <= 0)
            .setSmallIcon(R.drawable.ic_offline_download)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setChannelId(channelId)
            .addAction(R.drawable.ic_close, cancelString, intent)
            .build()
        // Every call uses the same notification id, so each update replaces the previous
        // notification instead of adding another.
        return ForegroundInfo(724, notification)
    }

    companion object {
        /**
         * Importance is low to match the builder's priority; callers must check for API 26 or
         * higher, as createForegroundInfo does.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        fun createChannel(context: Context) {
            // Create a Notification channel
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = context.getString(R.string.offline_download_notification_channel_id)
            val channelName = context.getString(R.string.offline_download_notification_channel_name)
            val channelDescription =
                context.getString(R.string.offline_download_notification_channel_description)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = channelDescription
            notificationManager.createNotificationChannel(channel)
        }
    }
}
