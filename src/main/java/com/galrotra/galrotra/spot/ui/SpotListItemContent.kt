/*
 * Builds one lazy list entry from items at the given index: when the route has a type label, a
 * label row framed by two spacers, then always the route card.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.galrotra.spot.ui.state.SpotContent
import com.galrotra.galrotra.spot.ui.state.SpotState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Spot list item: an optional route type label row above the route card.
internal class SpotListItemContent(
    private val items: List<SpotContent>,
    private val state: SpotState.Success,
    private val onRouteClicked: (Int, String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val currentRoute = items[index]
        // A null label drops the row and both spacers, so the card starts at the item's top.
        currentRoute.routeTypeLabel?.let {
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing100))
            LabelRow(
                currentRoute.routeTypeIcon,
                currentRoute.routeTypeLabel,
            )
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
        // The click lambda adds this item's index to the route id RouteCard reports.
        RouteCard(
            currentRoute,
            state.unitSystem,
            { onRouteClicked(index, it) },
        )
    }
}
