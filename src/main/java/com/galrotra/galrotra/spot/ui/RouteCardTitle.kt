package com.galrotra.galrotra.spot.ui

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.spot.ui.state.SpotContent

// Title slot of a RouteCard: shows the route name.
internal class RouteCardTitle(
    private val currentRoute: SpotContent,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The name is read on every composition; the route itself is fixed for this instance.
        DiscoverTitle(currentRoute.name)
    }
}
