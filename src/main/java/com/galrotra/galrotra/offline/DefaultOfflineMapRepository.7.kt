package com.galrotra.galrotra.offline

import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.room.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.room.OfflineMapWithUserAndTilesetsDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.galrotra.split.SplitSDKProvider
import timber.log.Timber

class DefaultOfflineMapRepository(
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapsApi: OfflineMapsApi,
    private val splitSDKProvider: SplitSDKProvider
) : OfflineMapRepository {
    // Builds a sync plan from remote and local offline maps and applies it in both directions.
    inner class Synchronizer {
        /**
         * Returns only the result of applying remote deletions locally. The other sync steps
         * return nothing here.
         */
        suspend fun sync(userId: String): Collection<OfflineMap> {

            Timber.d("Getting remote maps")
            val remote = offlineMapsApi.getOfflineMapV2Definitions(splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled())
            Timber.d("Getting local maps")
            val local: List<OfflineMapWithUserAndTilesetsDatabaseModel> = offlineMapDao.getAllOfflineMaps(userId)

            Timber.d("Getting remote detail levels' tileset zoom extents")
            // Zoom extents are requested once for every detail level before any step runs. Remote
            // creations, remote updates and the tileset-association pass all reuse them.
            val tilesetZoomExtentsByDetail = OfflineMapDetail.entries.associateWith { requestTilesetZoomExtents(it) }

            // Maps are matched by uuid only. Equal updatedAt puts a map in neither update set:
            // local 5 vs remote 5 is skipped, while local 7 vs remote 5 is pushed remotely. A
            // local map missing a user entry for userId makes the first() call throw.
            Timber.d("Preparing sync plan based on local and remote maps")
            // Remote maps with maps saved locally
            val (remoteWithLocal, remoteWithoutLocal) = remote.partition { r -> local.any { l -> r.uuid == l.offlineMap.uuid } }
            // Local maps with maps saved remotely
            val (localWithRemote, localWithoutRemote) = local.partition { l -> remote.any { r -> l.offlineMap.uuid == r.uuid } }

            // Remotely deleted if local without remote was on the server; locally created if it was not
            val (remotelyDeleted, locallyCreated) = localWithoutRemote.partition { l -> l.users.first { user -> user.userUUID == userId }.isOnServer }
            // Locally deleted is local with remote and local is removeCompleteDelete
            val locallyDeleted = localWithRemote.filter { l -> l.offlineMap.currentState == OfflineMap.Status.REMOVE_COMPLETE_DELETE }

            // Remotely updated if local with remote and local is older than map with remote
            val remoteUpdates = localWithRemote.mapNotNull { l -> remoteWithLocal.firstOrNull { r -> l.offlineMap.uuid == r.uuid && l.offlineMap.updatedAt < r.updatedAt }?.let { l to it } }.toMap()
            // Locally updated if local with remote and remote is older than map with local
            val locallyUpdated = localWithRemote.filter { l -> l.offlineMap.updatedAt > remoteWithLocal.first { r -> r.uuid == l.offlineMap.uuid }.updatedAt }

            // Remote changes are applied locally before local changes are sent remotely. Every
            // plan set was computed above, so neither direction's results change what the other
            // does.
            Timber.d("Locally deleting ${remotelyDeleted.size} maps deleted remotely")
            val remoteDeletionResult: List<OfflineMap> = syncRemoteDeletions(remotelyDeleted)
            Timber.d("Locally creating ${remoteWithoutLocal.size} maps created remotely")
            syncRemoteCreations(userId, remoteWithoutLocal, tilesetZoomExtentsByDetail)
            Timber.d("Locally updating ${remoteUpdates.size} maps last updated remotely")
            syncRemoteUpdates(userId, remoteUpdates, tilesetZoomExtentsByDetail)

            Timber.d("Remotely deleting ${locallyDeleted.size} maps deleted locally")
            syncLocalDeletions(locallyDeleted)
            Timber.d("Remotely creating ${locallyCreated.size} maps created locally")
            syncLocalCreations(locallyCreated)
            Timber.d("Remotely updating ${locallyUpdated.size} maps updated locally")
            syncLocalUpdates(userId, locallyUpdated)

            Timber.d("Locally creating missing tileset associations for previously downloaded maps")
            syncLocalTilesetAssociations(userId, tilesetZoomExtentsByDetail)

            return remoteDeletionResult
        }
    }
}
