package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the offline maps' bounds while no navigation runs, and hides them while it does.
 */
class RoutingSessionCollector(private val handler: OfflineBoundsHandler) : FlowCollector<RoutingSessionV2> {
    override suspend fun emit(value: RoutingSessionV2) {
        handler.updateOfflineMapsLayerVisibility(if (value.navigationActive) Visibility.NONE else Visibility.VISIBLE)
    }
}
