/*
 * Hides all three track layers while a routing session reports active navigation and shows them
 * otherwise, leaving the layer lookup to the handler.
 */
package com.galrotra.galrotra.car.v2.mapbox.handlers

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MyContentTrackRoutingCollector(
    private val handler: MyContentTrackHandler
) : FlowCollector<RoutingSessionV2?> {
    override suspend fun emit(value: RoutingSessionV2?) {
        // Routing is active => myContent tracks are hidden, otherwise they are shown
        val shouldShowTracks = value?.navigationActive != true
        if (shouldShowTracks) {
            Timber.tag(handler.debugTag).d("collector attempting update visibility on tracks")
            handler.updateTrackLayerVisibility(Visibility.VISIBLE)
        } else {
            handler.updateTrackLayerVisibility(Visibility.NONE)
        }
    }
}
