package com.galrotra.galrotra.basemaps.imagery

import com.galrotra.galrotra.basemaps.v2.imagery.RecentImageryTilesetInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The recent imagery on the map: its tilesets from the tile server, the one chosen, and whether
 * the imagery shows.
 */
interface RecentImageryRepository {
    val recentImageryTilesetInfo: MutableStateFlow<List<RecentImageryTilesetInfo>?>
    val selectedRecentImageryTilesetInfoPosition: MutableStateFlow<Int>
    val recentImageryVisibleState: StateFlow<Boolean>

    /** Fetches the tilesets. */
    suspend fun initialize()

    /** Forgets the tilesets and the choice, as at sign-out. */
    suspend fun reset()

    fun setRecentImageryTilesetSelected(position: Int)

    suspend fun setRecentImageryTilesetSelected(tilesetInfo: RecentImageryTilesetInfo)
}
