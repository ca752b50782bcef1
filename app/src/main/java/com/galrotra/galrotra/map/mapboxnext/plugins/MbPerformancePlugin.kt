package com.galrotra.galrotra.map.mapboxnext.plugins

import android.os.Bundle
import com.galrotra.flipper.plugin.monitor.Monitor
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.map.plugins.PerformancePlugin
import kotlinx.coroutines.CompletableDeferred

/**
 * Follows the Mapbox map's lifecycle to measure it: the readiness of the map and of the location
 * are the map lifecycle's, and the first map load is traced from creation until the map is ready.
 */
class MbPerformancePlugin(
    private val mapView: ONXMapboxView,
    private val splitClient: SplitSDKProvider,
    private val monitor: Monitor,
    private val tracer: Tracer,
) : PerformancePlugin {
    override fun mapReady(): CompletableDeferred<Boolean>? = mapView.mapLifecycle.mapReady()

    override fun locationReady(): CompletableDeferred<Boolean>? = mapView.mapLifecycle.locationReady()

    override fun doWhenMapReady(task: () -> Unit) = mapView.mapLifecycle.doWhenMapReady(task)

    override fun doWhenStylesReady(task: () -> Unit) = mapView.mapLifecycle.doWhenStylesReady(task)

    override fun onCreate(savedInstanceState: Bundle?) {
        tracer.startNewTrace(MAP_LOAD_TRACE, MAP_LOAD_TRACE)
        mapView.mapLifecycle.doWhenMapReady { tracer.stopTrace(MAP_LOAD_TRACE) }
    }

    override fun onStart() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStop() = Unit

    override fun onSaveInstanceState(out: Bundle) = Unit

    override fun onLowMemory() = Unit

    override fun onDestroy() = Unit

    private companion object {
        const val MAP_LOAD_TRACE = "map_load"
    }
}
