package com.galrotra.galrotra.spot.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSubtitle
import com.galrotra.galrotra.spot.ui.state.SpotContent

// Subtitle slot of a RouteCard: travel time and the route path type, if known.
internal class RouteCardSubtitle(
    private val currentRoute: SpotContent,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is true only when timeInHours is set; the path label is null if the type or its
        // displayName is missing.
        DiscoverSubtitle(
            currentRoute.timeInHours != null,
            currentRoute.routePathType?.displayName?.let { stringResource(it) },
            currentRoute.timeInHours,
            null,
        )
    }
}
