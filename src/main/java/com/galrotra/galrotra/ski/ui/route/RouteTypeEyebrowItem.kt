/*
 * Renders the route-type eyebrow text for the overview list, placed after a spacer taken from the
 * theme spacing.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
private fun LazyItemScope.RouteTypeEyebrowItem(
    routeType: SkiTourRouteType,
    state: State<SkiTourRouteOverviewState>
): Unit = with(YellowstoneTheme.spacing) {
    Spacer(modifier = Modifier.size(spacing200))
    EyebrowText(
        routeType = routeType,
        routePromotion = state.value.onlineContent?.routePromotion
    )
}
