/*
 * Manages the older map layer path for collection layer pairs, and builds the hidden fold layers
 * and runtime layers that other layers are positioned against. Add and remove requests for
 * collection pairs are sent through the view's coroutine scope to the map view's graphics layer.
 * Adding waits until styles are ready and is skipped while the Phase 2 plugin is enabled. Fold
 * layers must exist before any layer can be placed relative to them. Layers queued before the
 * folds are added are inserted once the folds exist. Filter resets are sent to five typed markup
 * plugins.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.RuntimeLayerDefinition
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.plugins.layers.MbRuntimeLayerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Legacy layer plugin, used only while the Phase 2 plugin is not in use.
 */
@Deprecated("")
class MbLayerPlugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient
) : LegacyLayerPlugin, BaseMBLayerPlugin<MyLayersCollectionLayerPair>(
    mapView
) {

    /**
     * Each plugin is cast on first access, so a plugin of another type throws ClassCastException
     * only when it is first used.
     */
    private val linePlugin: MbLinePlugin by lazy { mapView.linePlugin as MbLinePlugin }
    private val areaPlugin: MbAreaPlugin by lazy { mapView.areaPlugin as MbAreaPlugin }
    private val waypointPlugin: MbWaypointPlugin by lazy { mapView.waypointPlugin as MbWaypointPlugin }
    private val trackPlugin: MbTrackPlugin by lazy { mapView.trackPlugin as MbTrackPlugin }
    private val routePlugin: MbRoutePlugin by lazy { mapView.routePlugin as MbRoutePlugin }

    /**
     * The lock covers only starting the coroutine, not the work the coroutine does.
     */
    @Synchronized
    override fun loadLayers(callback: () -> Unit) {
        // Each stored pair that has a collection is handed on here. The callback then runs on
        // Main, after every add request has been queued, not after they have finished.
        mapView.viewScope.launch(Dispatchers.Default) {
            MyLayersCollectionLayerPair.myLayersCollectionLayerPairs
                .filter { it.collection != null }
                .forEach { addOrUpdateLayersFrom(it) }
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    override fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) {
        mapView.mapLifecycle.doWhenStylesReady {
            // The check runs only once styles are ready, so the Phase 2 setting is read at that
            // time.
            if (lmsClient.isUsePhase2Plugin) return@doWhenStylesReady

            mapView.viewScope.launch {
                mapView.graphicsLayer.addOrUpdateLayersFrom(layers)
            }
        }
    }

    /**
     * There is no style-ready wait and no Phase 2 check here, unlike adding.
     */
    override fun removeLayersFrom(layers: MyLayersCollectionLayerPair) {
        mapView.viewScope.launch {
            mapView.graphicsLayer.removeLayersFrom(layers)
        }
    }

    internal fun createAndAddLayer(
        definition: RuntimeLayerDefinition,
        filter: Expression?,
        properties: ((Layer) -> Unit)?,
        belowFold: MapLayerFold? = null,
        aboveFold: MapLayerFold? = null,
        belowLayer: String? = null,
        aboveLayer: String? = null,
    ) {
        // Only the first non-null placement argument is used, in this order: belowFold, aboveFold,
        // aboveLayer, belowLayer. If both aboveLayer "a" and belowLayer "b" are given, the layer
        // goes above "a". If style is null, nothing is added.
        MbRuntimeLayerFactory.createRuntimeLayer(definition, filter, properties).let { runtimeLayer ->
            when {
                belowFold != null -> mapView.style?.addLayerBelow(runtimeLayer, belowFold.layerId)
                aboveFold != null -> mapView.style?.addLayerAbove(runtimeLayer, aboveFold.layerId)
                aboveLayer != null -> mapView.style?.addLayerAbove(runtimeLayer, aboveLayer)
                belowLayer != null -> mapView.style?.addLayerBelow(runtimeLayer, belowLayer)
                else -> mapView.style?.addLayer(runtimeLayer)
            }
        }
    }

    internal suspend fun createAndAddFoldLayers(style: Style) {
        // Each fold is added at the top in entry order, so later entries stack above earlier ones.
        withContext(Dispatchers.Main) {
            MapLayerFold.entries.forEach { layerFold ->
                createAndAddLayerFold(style, layerFold)
            }

            // Handle any layers that were created prior to the folds being added - add them below the correct fold
            synchronized(layersToAddAfterFolds) {
                // The flag is set under the same lock as the queue, before the queue is drained.
                foldsAdded = true
                layersToAddAfterFolds.forEach { (fold, layerList) ->
                    layerList.forEach { layer ->
                        mapView.style?.addLayerBelow(layer, fold.layerId)
                    }
                }
                layersToAddAfterFolds.clear()
            }
        }
    }

    private fun createAndAddLayerFold(
        style: Style,
        layerFold: MapLayerFold
    ) {
        // The hidden background layer draws nothing and exists only so that layers can be inserted
        // above or below its id.
        val layerFoldLayer = BackgroundLayer(layerFold.layerId)
        layerFoldLayer.visibility(Visibility.NONE)
        style.addLayer(layerFoldLayer)
    }

    fun resetFilters() {
        // Each markup type's filter is reset on Main, using its own source key.
        mapView.viewScope.launch(Dispatchers.Main) {
            waypointPlugin.resetWaypointLayerFilter(MarkupSourceKey.WAYPOINTS_KEY)
            linePlugin.resetLineLayerFilter(MarkupSourceKey.LINES_KEY)
            areaPlugin.resetAreaLayerFilter(MarkupSourceKey.AREAS_KEY)
            trackPlugin.resetTrackLayerFilter(MarkupSourceKey.TRACKS_KEY)
            routePlugin.resetRouteLayerFilter(MarkupSourceKey.ROUTES_KEY)
        }
    }
}
