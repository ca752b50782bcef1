package com.galrotra.galrotra.basemaps.imagery

import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.map.BasemapInfo
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.basemaps.v2.imagery.ImageryUtils
import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryTilesetInfo
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.retrofit.TileserverAPI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Implementation of [RecentImageryRepository].
 *
 * @param connectivityUtils used to determine if the user is online
 * @param tileserverAPI used to fetch the recent imagery tileset info
 * @param basemapRepository used to determine if the user has recent imagery enabled
 * @param viewerRepository used to determine if the user has a subscription
 * @param lmsClient used to determine if the LMS phase 2 plugin is enabled
 * @param ioDispatcher used to fetch the recent imagery tileset info
 * @param stateCoroutineScope used to create the StateFlow for the Recent Imagery Visibility State
 */
class RecentImageryRepositoryImpl(
    private val connectivityUtils: ConnectivityUtils,
    private val tileserverAPI: TileserverAPI,
    private val basemapRepository: BasemapRepository,
    private val viewerRepository: ViewerRepository,
    private val lmsClient: LmsClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val stateCoroutineScope: CoroutineScope
) : RecentImageryRepository {

    /**
     * Null means not fetched yet or reset. An empty list means fetched, but no tileset had both
     * acquisition dates.
     */
    override val recentImageryTilesetInfo = MutableStateFlow<List<RecentImageryTilesetInfo>?>(null)
    /**
     * Index into recentImageryTilesetInfo; reset puts it back to 0 along with the list.
     */
    override val selectedRecentImageryTilesetInfoPosition = MutableStateFlow(0)

    /**
     * The source is picked once, at construction. It starts as false and runs upstream only while
     * collected.
     */
    override val recentImageryVisibleState: StateFlow<Boolean> = when (lmsClient.isUsePhase2Plugin) {
        true -> getLmsVisibilityState()
        else -> getLegacyVisibilityState()
    }.stateIn(
        stateCoroutineScope,
        SharingStarted.WhileSubscribed(),
        false
    )

    override suspend fun initialize() {
        // Runs in stateCoroutineScope, so initialize returns before the list arrives and the fetch
        // outlives the caller.
        stateCoroutineScope.launch(ioDispatcher) {
            recentImageryTilesetInfo.emit(fetchRecentImageryTilesetInfo())
        }
    }

    override suspend fun reset() {
        recentImageryTilesetInfo.value = null
        selectedRecentImageryTilesetInfoPosition.value = 0
    }

    override fun setRecentImageryTilesetSelected(position: Int) {
        selectedRecentImageryTilesetInfoPosition.value = position
    }

    /**
     * Does nothing when the list is null or has no equal tileset, where indexOf gives -1.
     */
    override suspend fun setRecentImageryTilesetSelected(tilesetInfo: RecentImageryTilesetInfo) {
        val currentList = recentImageryTilesetInfo.value
        currentList?.run {
            val index = indexOf(tilesetInfo)
            if(index > -1 && index < currentList.size ) {
                selectedRecentImageryTilesetInfoPosition.value = index
            }
        }
    }

    private suspend fun fetchRecentImageryTilesetInfo(): List<RecentImageryTilesetInfo> {
        // Keeps only tilesets whose acquisition start and end are both non-null and non-blank.
        return tileserverAPI.getRecentImageryTilesetInfo(0).filter { tileset ->
            tileset.acquisitionEnd.isNotNullNorBlank() && tileset.acquisitionStart.isNotNullNorBlank()
        }
    }

    /**
     * Visible only when online, RECENT is the preference, TOPO is not the basemap and the
     * subscription allows it. The subscription is re-read on each upstream emission.
     */
    private fun getLegacyVisibilityState(): Flow<Boolean> = combineTransform(
        connectivityUtils.onlineFlow,
        basemapRepository.selectedImageryPreference,
        basemapRepository.selectedBasemapInfo
    ) { isOnline, selectedImageryPreference, selectedBasemap ->
        emit(
            isOnline && selectedImageryPreference == BasemapImageryPreference.RECENT && selectedBasemap != BasemapInfo.TOPO && ImageryUtils.isRecentImageryEnabledForSubscription(
                viewerRepository.getSubscription()
            )
        )
    }

    /**
     * Visible when not offline and the user has an "aerial-high-frequency" layer.
     */
    private fun getLmsVisibilityState(): Flow<Boolean> = combineTransform(
        connectivityUtils.offlineFlow,
        lmsClient.lmsRepository.getUserLayerForLayerIdFlow("aerial-high-frequency")
    ) { isOffline, userLayer ->
        emit(!isOffline && userLayer != null)
    }
}
