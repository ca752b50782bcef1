package com.galrotra.galrotra.map.mapboxnext.plugins

import android.os.Bundle
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.map.plugins.MapLifecycle
import com.galrotra.map.plugins.MapReadyConcerned
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The Mapbox map's lifecycle: on create it loads the view's stylesheet; once the style is loaded
 * the legacy layer plugin puts its layer folds in, then the tasks that waited for the style run in
 * order, the map is ready, the plugins that follow the map are told, the load trace stops and the
 * view's ready listener is called. Destroying the map ends the view's scope.
 */
class MbMapLifecycle(
    private val mapView: ONXMapboxView,
    private val splitClient: SplitSDKProvider,
    private val lmsClient: LmsClient,
    private val telemetryClient: TelemetryClient,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val tracer: Tracer,
) : MapLifecycle {
    private val mapReady = CompletableDeferred<Boolean>()
    private val locationReady = CompletableDeferred<Boolean>()
    private val stylesReadyTasks = mutableListOf<() -> Unit>()
    private val mapReadyTasks = mutableListOf<() -> Unit>()
    private var stylesReady = false

    /** Whether the map was destroyed; the view is no longer drawn then. */
    var isDestroyed = false
        private set

    override fun mapReady(): CompletableDeferred<Boolean> = mapReady

    override fun locationReady(): CompletableDeferred<Boolean> = locationReady

    override fun doWhenMapReady(task: () -> Unit) {
        if (mapReady.isCompleted) task() else mapReadyTasks += task
    }

    override fun doWhenStylesReady(task: () -> Unit) {
        if (stylesReady) task() else stylesReadyTasks += task
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.mapboxMap.loadStyleUri(mapView.styleUrl.toString()) { style ->
            mapView.viewScope.launch(mainDispatcher) {
                (mapView.plugins.firstOrNull { it is LegacyLayerPlugin } as? MbLayerPlugin)?.createAndAddFoldLayers(style)
                onStyleLoaded()
            }
        }
    }

    private fun onStyleLoaded() {
        stylesReady = true
        runAll(stylesReadyTasks)
        mapView.mapLoadedTrace.stop()
        mapReady.complete(true)
        runAll(mapReadyTasks)
        mapView.plugins.filterIsInstance<MapReadyConcerned>().forEach { it.onMapReady() }
        mapView.onMapLoadListener?.invoke()
    }

    private fun runAll(tasks: MutableList<() -> Unit>) {
        val waiting = tasks.toList()
        tasks.clear()
        waiting.forEach { it() }
    }

    override fun onStart() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStop() = Unit

    override fun onSaveInstanceState(out: Bundle) = Unit

    override fun onLowMemory() = Unit

    override fun onDestroy() {
        isDestroyed = true
        mapView.viewScope.cancel()
    }
}
