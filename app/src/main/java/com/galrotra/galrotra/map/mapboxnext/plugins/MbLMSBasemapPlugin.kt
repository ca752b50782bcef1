/*
 * Keeps the Mapbox basemap in step with a stream of stylesheet changes from the layer management
 * service, once styles are ready and the service is enabled. For each change, it adds missing
 * sources, inserts or shows the added layers, then hides the removed ones. All style work runs on
 * the main dispatcher. Added layer IDs are stored through setStylesheetLayerIds, and that shared
 * list decides whether a later add inserts a layer or only shows it again.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.toValueMap
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.StylesheetSource
import galrotra.layermanagementservice.domain.UserLayer
import timber.log.Timber

/**
 * Applies incremental basemap stylesheet changes from a LMS if enabled
 *
 * @param lmsClient Client used to get basemap stylesheet changes from a LMS
 */
class MbLMSBasemapPlugin(
    internal val mapView: ONXMapboxView,
    private val lmsClient: LmsClient
) : BaseMBLayerPlugin<List<UserLayer>>(mapView) {

    init {
        mapView.mapLifecycle.doWhenStylesReady {
            // When the service is off nothing is collected, so the style stays as loaded.
            if (!lmsClient.isUseLayerManagementService) return@doWhenStylesReady
            val basemapChanges = lmsClient.lmsRepository.incrementalBasemapAutoStylesheetChanges
            // Collection lives in viewScope and handles changes one at a time, in arrival order.
            mapView.viewScope.launch {
                basemapChanges.collect { stylesheetChange ->
                    addSources(stylesheetChange.addedSources.toList())
                    addStyleLayers(stylesheetChange.addedLayers)
                    // Sources go first so new layers can refer to them, and hiding runs last, so a
                    // layer both added and removed in one change ends up hidden.
                    removeStyleLayers(stylesheetChange.removedLayers)
                }
            }
        }
    }

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) {

    }

    override fun removeLayersFrom(layers: List<UserLayer>) {

    }

    fun loadLayers(refresh: (() -> Unit)?) {
        refresh?.invoke()
    }

    /**
     * Any incoming source whose name the style already reports is skipped.
     */
    internal suspend fun addSources(sources: List<StylesheetSource>) =
        withContext(Dispatchers.Main) { getSourceIds() }.let { sourceIds ->
            sources.filterNot { sourceIds.contains(it.name) }.let { addingSources ->
                withContext(Dispatchers.Main) {
                    addingSources.forEach { source ->
                        val error = mapView.style?.addStyleSource(
                            source.name,
                            source.toValueMap()
                        )?.error
                        Timber.e("sourece err: $error")
                    }
                }
            }
        }

    /**
     * A layer counts as new only when its ID is absent from the tracked IDs. Tracked layers,
     * including ones hidden earlier, are just made visible.
     */
    internal suspend fun addStyleLayers(layers: List<StylesheetLayer>) =
        withContext(Dispatchers.Main) { getStylesheetLayerIds() }.let { stylesheetIds ->
            layers.filterNot { stylesheetIds.contains(it.stylesheetLayerId) }.let { addingLayers ->
                // Layers already in the stylesheet only need to be shown again
                val visibleLayers = layers.subtract(addingLayers.toSet())
                withContext(Dispatchers.Main) {
                    style?.let { style ->
                        addingLayers.forEach { layer ->
                            style.getLayer(layer.stylesheetLayerId) ?: run {
                                var index = layer.drawOrder
                                val maxIndex = style.styleLayers.size
                                // drawOrder is capped at the last index: with 25 style layers,
                                // drawOrder 40 becomes 24, while 10 stays 10.
                                if (index >= maxIndex) {
                                    index = maxIndex -1
                                }
                                mapView.style?.addStyleLayer(
                                    layer.toValueMap(),
                                    LayerPosition(
                                        null,
                                        null,
                                        index
                                    )
                                )
                                // Once tracked, this layer is treated as existing by later
                                // changes, so re-adding it only shows it.
                                this@MbLMSBasemapPlugin.setStylesheetLayerIds(this@MbLMSBasemapPlugin.getStylesheetLayerIds() + listOf(layer.stylesheetLayerId))
                            }
                            style.getLayer(layer.stylesheetLayerId)?.visibility(Visibility.VISIBLE)
                        }
                        visibleLayers.forEach {
                            style.getLayer(it.stylesheetLayerId)?.visibility(Visibility.VISIBLE)
                        }
                    }
                }
            }
        }

    /**
     * Only tracked layers are touched. They are hidden, not removed, so their IDs stay tracked and
     * a later add shows them again.
     */
    internal suspend fun removeStyleLayers(layers: List<StylesheetLayer>) =
        withContext(Dispatchers.Main) { getStylesheetLayerIds() }.let { stylesheetIds ->
            layers.filter { stylesheetIds.contains(it.stylesheetLayerId) }.let { removingLayers ->
                withContext(Dispatchers.Main) {
                    style?.let { style ->
                        removingLayers.forEach {
                            style.getLayer(it.stylesheetLayerId)?.visibility(Visibility.NONE)
                        }
                    }
                }
            }
        }
}
