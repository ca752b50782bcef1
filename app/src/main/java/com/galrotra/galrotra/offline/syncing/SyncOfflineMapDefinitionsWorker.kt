/*
 * Brings the signed-in viewer's offline map definitions in line with the server in one background
 * pass. doWork loads the viewer's local maps and splits them by whether their user join says they
 * are on the server. It then GETs the server definitions, POSTs maps the server lacks, and for
 * each server definition either PATCHes it from local data or copies it into a local OfflineMap
 * and join. Last, finished or definition-only local maps that vanished from the server are
 * deleted, and their uuids are returned. The GET runs before the POSTs, so `definitions` never
 * holds maps uploaded in the same run.
 */
package com.galrotra.galrotra.offline.syncing

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.perf.FirebasePerformance
import com.galrotra.common.utils.bytesToMegabytes
import com.galrotra.galrotra.utils.toJsonRequestBody
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.offline.data.APIOfflineMapDefinition
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapDetail
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.raizlabs.android.dbflow.kotlinextensions.save
import java.util.UUID
import kotlin.math.roundToLong
import timber.log.Timber

/**
 * A WorkManager coroutine worker: ViewerRepository supplies the current viewer and its uuid and
 * subject, and XgpsAPI makes the REST calls.
 */
class SyncOfflineMapDefinitionsWorker(
    private val context: Context,
    params: WorkerParameters,
    private val viewerRepository: ViewerRepository,
    private val xgpsV1: XgpsAPI
) :
    CoroutineWorker(context, params) {

    /**
     * Per-map errors in the POST and delete loops are logged and skipped. A failed GET, or an
     * exception in the definitions loop, ends the whole run as Result.failure() with no retry.
     */
    override suspend fun doWork(): Result {
        return try {
            Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker STARTING...")
            val trace = FirebasePerformance.getInstance().newTrace("offline_map_definition_sync")
            trace.start()

            val userUuid = viewerRepository.viewer.uuid

            val allLocalUserMaps = OfflineMapUserJoin.fetchUserMapsSuspend(userUuid)

            // Both filters call isOnServerSuspend, so each map is queried twice, and each map
            // lands in exactly one list only if the join does not change between the calls.
            val offlineMapsWithoutDefs = allLocalUserMaps.filter { !OfflineMapUserJoin.isOnServerSuspend(it, userUuid) }
            val offlineMapsWithDefs = allLocalUserMaps.filter {
                OfflineMapUserJoin.isOnServerSuspend(it, viewerRepository.viewer.uuid)
            }

            val resp = xgpsV1.getOfflineMapDefinitionsSuspend()
            if (!resp.isSuccessful) {
                // A non-2xx status throws here and becomes Result.failure(). A successful response
                // with a null body counts as an empty list.
                throw RuntimeException("GET offline map definitions failed: ${resp.code()}, ${resp.body()}")
            }

            val definitions = resp.body() ?: emptyList()

            // Save the definitions of maps that are not on the server yet
            offlineMapsWithoutDefs.forEach { map ->
                try {
                    val body = XgpsApiModule.COMMON_GSON.toJson(
                        APIOfflineMapDefinition.fromOfflineMap(map, context, viewerRepository.viewer)
                    ).toJsonRequestBody()
                    val resp = xgpsV1.saveOfflineMapDefinitionSuspend(body)

                    if (!resp.isSuccessful) {
                        // When the viewer has no subject, no join is saved here, so the map stays
                        // off the server and is POSTed again on the next run.
                        if (resp.code() == 422) {
                            // The definition already exists on the server: mark the join as on server and not ahead of it
                            viewerRepository.viewer.subject?.let { subject ->
                                OfflineMapUserJoin(map, subject, true, false, false).save()
                            }
                        } else {
                            Timber.i(
                                "OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker POST request failed for offline map ${map.uuid}: ${resp.code()}, ${
                                    resp.errorBody()?.string()
                                }"
                            )
                        }
                    } else {
                        // If no join row exists for this map and viewer, a successful POST changes
                        // nothing locally.
                        OfflineMapUserJoin.fetchOfflineMapUserJoinSuspend(map, viewerRepository.viewer.uuid)?.let { join ->
                            join.onServer = true
                            join.aheadOfServer = false
                            join.save()
                        }
                    }
                } catch (e: Exception) {
                    // Catching per map lets one failed upload leave the remaining maps to be
                    // tried.
                    Timber.e(e)
                    Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker error syncing map definition ${map.uuid} with server: $e")
                }
            }

            // Update local records based on server data
            definitions.forEach { def ->
                val map = allLocalUserMaps.firstOrNull { it.uuid?.toString() == def.uuid }
                    ?: OfflineMap().apply {
                        // UUID.fromString throws on a malformed server uuid, and since this loop
                        // has no inner catch, the whole run then fails.
                        uuid = UUID.fromString(def.uuid)
                        current_state = OfflineMapStatus.SERVER_DEFINITION_ONLY
                    }
                // Check if we need to update the definition on the server; this occurs when we are ahead of the server
                if (OfflineMapUserJoin.isAheadOfServerSuspend(map, viewerRepository.viewer.uuid)) {
                    val body = XgpsApiModule.COMMON_GSON.toJson(
                        APIOfflineMapDefinition.fromOfflineMap(map, context, viewerRepository.viewer)
                    ).toJsonRequestBody()
                    val resp = xgpsV1.updateOfflineMapDefinitionSuspend(map.uuid.toString(), body)

                    // A failed PATCH leaves the join ahead of the server, so the same PATCH is
                    // tried again on the next run.
                    if (!resp.isSuccessful) {
                        Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker PATCH request failed for offline map ${map.uuid}: ${resp.code()}, ${resp.errorBody()?.string()}")
                    } else {
                        OfflineMapUserJoin.fetchOfflineMapUserJoinSuspend(map, viewerRepository.viewer.uuid)?.let { join ->
                            join.aheadOfServer = false
                            join.onServer = true
                            join.save()
                        }
                    }
                } else {
                    // Local data is not ahead of server; overwrite local data with server data
                    map.llx = def.llx
                    map.lly = def.lly
                    map.urx = def.urx
                    map.ury = def.ury
                    map.name = def.name
                    map.notes = def.notes
                    map.number_of_levels = def.numberOfLevels
                    map.zoom = def.zoomLevel
                    map.created_at = def.createdAt
                    map.updated_at = def.updatedAt
                    // Width is measured along the top edge, from (urx, ury) to (llx, ury). That
                    // length picks the detail level through getOfflineMapDetailByMeters, which is
                    // stored as its lowercase name.
                    val widthMercator = ONXGeometry.ONXPoint.fromMercator(def.urx, def.ury).distanceTo(
                        ONXGeometry.ONXPoint.fromMercator(def.llx, def.ury)
                    )
                    map.map_detail = OfflineMapDetail.getOfflineMapDetailByMeters(widthMercator).name.lowercase()
                    map.region_version = 0

                    // The join is written only once the map row saved. It is marked on the server
                    // and not ahead, so the next run will not PATCH this data back.
                    val saveSucceeded = map.save()
                    if (saveSucceeded) {
                        viewerRepository.viewer.subject?.let { subject ->
                            OfflineMapUserJoin(map, subject, true, false, false).save()
                        }
                    }
                }
            }

            // Candidates are local maps that were on the server and are DONE or
            // SERVER_DEFINITION_ONLY, minus every uuid the server returned. Example: on-server
            // maps A (DONE), B (DONE) and C (another state), with a server list of only A, give
            // [B]. C is never deleted here.
            val mapsToDelete = offlineMapsWithDefs.filter {
                it.current_state == OfflineMapStatus.SERVER_DEFINITION_ONLY || it.current_state == OfflineMapStatus.DONE
            }.mapNotNull {
                it.uuid?.toString()
            } - definitions.map { def -> def.uuid }

            // Check if we should delete any maps locally that have been deleted on the server
            mapsToDelete.forEach { uuid ->
                try {
                    // The map is reloaded by uuid; if it no longer exists, nothing is deleted and
                    // no event is sent.
                    OfflineMap.getOfflineMapFromUuidSuspend(UUID.fromString(uuid))?.let { map ->
                        OfflineMap.deleteOfflineMap(map)
                        // The size uses the in-memory map read before deletion. It is 0 for
                        // definition-only maps or an unknown size, and otherwise the byte count
                        // converted to megabytes and rounded.
                        val mapSizeMOs =
                            if (map.current_state == OfflineMapStatus.SERVER_DEFINITION_ONLY || map.file_size_bytes == null) {
                                0L
                            } else {
                                bytesToMegabytes(map.file_size_bytes!!).roundToLong()
                            }

                        // "cascade_delete" marks deletions driven by the server rather than by the
                        // user.
                        send(
                            MarketingEvent.DownloadedMapAction.OfflineMapDeleted(
                                map.mapSizeString,
                                map.offlineMapDetail,
                                mapSizeMOs,
                                "cascade_delete",
                                map.uuid.toString()
                            )
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker error removing offline map definition $uuid")
                }
            }
            Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker SUCCESS")

            // Report the uuids of the deleted map definitions in the output data
            val outputData = workDataOf("deleteMapUUIDs" to mapsToDelete.toTypedArray())
            trace.stop()
            Result.success(outputData)
        } catch (e: Exception) {
            Timber.i("OFFLINE_MAP_PROF SyncOfflineMapDefinitionsWorker FAILURE: $e")

            // Failure carries no output data, so callers get no deleteMapUUIDs for a failed run.
            Result.failure()
        }
    }
}
