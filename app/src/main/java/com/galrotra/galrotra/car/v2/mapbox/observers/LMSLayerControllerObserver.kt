/*
 * Keeps the car map's style in step with incremental stylesheet changes from the LMS repository by
 * adding missing sources and layers, making requested layers visible and hiding removed ones. A
 * state flow holds the attached car map surface, which onAttached and onDetached set. A collector
 * started in init caches the style's layer and source ids whenever a surface with a style arrives.
 * Each style-load event cancels the previous job and starts one that combines the change stream
 * with the surface flow and applies every pair to the current style. The cached id lists are read
 * and written inside main-dispatcher contexts.
 */
package com.galrotra.galrotra.car.v2.mapbox.observers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.androidauto.MapboxCarMapObserver
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.toValueMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.StylesheetSource
import timber.log.Timber

class LMSLayerControllerObserver(
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val lmsClient: LmsClient,
) : MapboxCarMapObserver, OnStyleLoadedListener {

    /**
     * Null while no surface is attached. Because combine re-emits when this flow changes, a newly
     * attached surface gets the latest stylesheet change applied again.
     */
    private val mapboxCarMapSurface = MutableStateFlow<MapboxCarMapSurface?>(null)
    private var stylesheetLayerIds: List<String> = emptyList()
    private var sourceIds: List<String> = emptyList()
    /**
     * Filled lazily on the first applied change; an empty list makes the next change fetch it
     * again.
     */
    private var stylesheetLayersByDrawOrder = emptyList<String>()
    private var observeChangesJob: Job? = null

    init {
        scope.launch {
            mapboxCarMapSurface.collect { mapSurface ->
                mapSurface?.style?.updateLayersAndSources()
            }
        }
    }


    private suspend fun observeChanges() {

        // With Android Auto disabled the job ends at once, so no changes are ever applied.
        if (!lmsClient.androidAutoEnabled) return
        // Pairs the latest change with the latest surface; nothing is emitted until both flows
        // have produced a value, and a null surface makes the pair a no-op.
        combine(
            lmsClient.lmsRepository.incrementalBasemapAutoStylesheetChanges,
            mapboxCarMapSurface
        ) { incrementalChange, mapboxMapSurface ->
            incrementalChange to mapboxMapSurface
        }.flowOn(
            ioDispatcher,
        ).collect { (incrementalChange, mapboxMapSurface) ->
            mapboxMapSurface?.style?.updateStyle(incrementalChange)
        }
    }

    private suspend fun Style.updateLayersAndSources() {
        withContext(mainDispatcher) {
            stylesheetLayerIds = styleLayers.map { it.id }
            sourceIds = styleSources.map { it.id }
        }
    }

    private suspend fun Style.updateStyle(
        stylesheetChanges: StylesheetIncrementalChange,
    ) {

        // Takes only the first value the repository flow emits, or an empty list if the flow
        // completes without one.
        if (stylesheetLayersByDrawOrder.isEmpty()) {
            stylesheetLayersByDrawOrder =
                lmsClient.lmsRepository.stylesheetLayerIdsByDrawOrder.firstOrNull() ?: emptyList()
        }
        // Sources are added before layers so that new layers can refer to them; removals run last.
        addSources(stylesheetChanges.addedSources)
        addStyleLayers(stylesheetChanges.addedLayers)
        removeStyleLayers(stylesheetChanges.removedLayers)
    }

    private suspend fun Style.addSources(sources: Set<StylesheetSource>) {
        val existingSourceIds = withContext(mainDispatcher) {
            sourceIds
        }

        // Sources are matched by name against the cached ids, so a source already in the cache is
        // never added twice.
        val sourcesToAdd = sources.filter { !existingSourceIds.contains(it.name) }

        withContext(mainDispatcher) {
            sourcesToAdd.forEach { source ->
                val err = addStyleSource(source.name, source.toValueMap())
                sourceIds = sourceIds + source.name
                Timber.e("source err: ${err.error}")
            }
        }
    }

    private suspend fun Style.addStyleLayers(styleLayers: List<StylesheetLayer>) {
        val styleIds = withContext(mainDispatcher) {
            stylesheetLayerIds
        }

        // Draw-order positions of the layers already present in the style
        val mappedStyleDrawOrders = styleIds.mapNotNull { id ->
            stylesheetLayersByDrawOrder.indexOf(id).takeIf { it > -1 }
        }.toMutableList()

        val styleLayersToAdd = styleLayers.filter {
            !styleIds.contains(it.stylesheetLayerId)
        }

        // Requested layers that already exist are not added again, only made visible.
        val styleLayersToMakeVisible = styleLayers.subtract(styleLayersToAdd.toSet())

        withContext(mainDispatcher) {
            styleLayersToAdd.forEach { layer ->
                if (LayerUtils.getLayer(
                        this@addStyleLayers,
                        layer.stylesheetLayerId,
                    ) == null
                ) {

                    var position = 0
                    if (mappedStyleDrawOrders.isNotEmpty()) {
                        // Example: with sorted orders [2, 5, 9] and drawOrder 6, binarySearch
                        // returns -3, so position is 2 and the layer is added at index 3; an exact
                        // match at index 1 gives index 2.
                        val index = mappedStyleDrawOrders.binarySearch(layer.drawOrder)
                        position =
                            if (index < 0) -index - 1 else index
                    }
                    addStyleLayer(
                        layer.toValueMap(),
                        LayerPosition(
                            null,
                            null,
                            position + 1,
                        ),
                    )
                    stylesheetLayerIds = stylesheetLayerIds + layer.stylesheetLayerId
                    mappedStyleDrawOrders.add(layer.drawOrder)
                    // Re-sorted after each insert so the next binary search sees ordered values.
                    mappedStyleDrawOrders.sort()
                }

                // Runs for new and pre-existing layers alike, so every added layer ends up
                // visible.
                LayerUtils.getLayer(
                    this@addStyleLayers,
                    layer.stylesheetLayerId,
                )?.visibility(Visibility.VISIBLE)
            }

            styleLayersToMakeVisible.forEach { layer ->
                LayerUtils.getLayer(
                    this@addStyleLayers,
                    layer.stylesheetLayerId,
                )?.visibility(Visibility.VISIBLE)
            }
        }
    }

    private suspend fun Style.removeStyleLayers(styleLayers: List<StylesheetLayer>) {
        val ids = withContext(mainDispatcher) {
            stylesheetLayerIds
        }
        // Only layers in the cached id list are hidden. They stay in the style, so a later change
        // that adds them again only makes them visible.
        val styleLayersToRemove = styleLayers.filter {
            ids.contains(it.stylesheetLayerId)
        }
        withContext(mainDispatcher) {
            styleLayersToRemove.forEach { layer ->
                LayerUtils.getLayer(
                    this@removeStyleLayers,
                    layer.stylesheetLayerId,
                )?.visibility(Visibility.NONE)
                stylesheetLayerIds - layer.stylesheetLayerId
            }
        }
    }

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        // When Android Auto is disabled the surface stays null, so neither collector touches a
        // style.
        if (!lmsClient.androidAutoEnabled) return

        this@LMSLayerControllerObserver.mapboxCarMapSurface.value = mapboxCarMapSurface
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        this@LMSLayerControllerObserver.mapboxCarMapSurface.value = null
    }

    override fun onStyleLoaded(eventData: StyleLoadedEventData) {
        // Cancelling first keeps a single change collector running across repeated style loads.
        observeChangesJob?.cancel()
        observeChangesJob = scope.launch {
            observeChanges()
        }
    }
}
