/*
 * Applies each emitted tracking style to the map's tracking layer through the tracking plugin;
 * values emitted while no map view exists are dropped.
 */
package com.galrotra.galrotra.drivingmode

import com.galrotra.map.plugins.TrackingPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TrackingStyleCollector(
    private val scope: CoroutineScope,
    private val component: DrivingModeMainComponent
) : FlowCollector<TrackingPlugin.TrackingStyle> {
    override suspend fun emit(value: TrackingPlugin.TrackingStyle) {
        component.getMapView()?.trackingPlugin?.updateTrackingLayerStyle(style = value)
    }
}
