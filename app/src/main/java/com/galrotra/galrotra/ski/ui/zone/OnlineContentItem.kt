/*
 * Builds a lazy-list item that passes a zone's online content and the user's basic-user flag to
 * MissionCriticalStats, after a spacer and inset horizontally.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOnlineContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * baseState is read inside the returned lambda, so the flag reflects the state at composition
 * time, and changes to it recompose the item.
 */
internal fun onlineContentItem(
    onlineContent: SkiTourZoneOnlineContent,
    baseState: State<BaseSkiTourDetailsChildState>,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    val isBasicUser = baseState.value.isBasicUser
    MissionCriticalStats(
        onlineContent,
        isBasicUser,
        Modifier
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
            ),
    )
}
