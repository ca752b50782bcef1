/*
 * Shows the region's key statistics block, after a vertical gap, using the region's online content
 * and the user tier read from the shared child state.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOnlineContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

private class SkiTourRegionStatsItem(
    private val onlineContent: SkiTourRegionOnlineContent,
    private val baseState: State<BaseSkiTourDetailsChildState>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
        // MissionCriticalStats is not imported, so it comes from this package. Because isBasicUser
        // is read from the current state value, a change of state recomposes the block with the
        // new tier.
        MissionCriticalStats(
            onlineContent = onlineContent,
            isBasicUser = baseState.value.isBasicUser,
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
        )
    }
}
