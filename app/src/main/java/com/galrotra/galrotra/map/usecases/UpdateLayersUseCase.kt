/*
 * Applies incremental stylesheet and user-layer changes to a Mapbox Style. invoke runs five steps
 * in a fixed order. Missing sources are added first, then missing layers are inserted at a
 * position derived from their draw order. Removed layers are hidden rather than deleted, and
 * finally each added or removed user layer rewrites the filter of its style layers. Reads and
 * writes of the Style are wrapped in withContext(mainDispatcher), while the style-layer lookup per
 * user layer runs in the caller's context.
 */
package com.galrotra.galrotra.map.usecases

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.LayerUtils
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.galrotra.galrotra.layers.lms.toValueMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import galrotra.layermanagementservice.LMSRepository
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.domain.OnLayer
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.StylesheetSource
import org.json.JSONArray
import timber.log.Timber

/**
 * Holds no mutable state of its own; each call works only on the Style and changes passed in
 * Input, plus what lmsRepository returns for user layer ids.
 */
class UpdateLayersUseCase(
    private val mainDispatcher: CoroutineDispatcher,
    private val lmsRepository: LMSRepository,
    private val filterMapper: FilterMapper
) {

    /**
     * layerIdsByDrawOrder gives each layer id's draw order as its list index; addStyleLayers uses
     * it to rank layers already on the map.
     */
    data class Input(
        val style: Style,
        val layerIdsByDrawOrder: List<String>,
        val styleChanges: StylesheetIncrementalChange,
        val isOffline: Boolean,
        val onLayerChanges: OnLayerIncrementalChange,
        val lmsSubscription: LMSSubscription
    )

    /**
     * Sources go first because a layer added in the next step may name one of them; the disabling
     * pass runs after the enabling pass, so for a user layer id in both lists the disabled filter
     * is written last.
     */
    suspend operator fun invoke(input: Input) {
        addSources(input.style, input.styleChanges.addedSources)
        addStyleLayers(input.style, input.styleChanges.addedLayers, input.layerIdsByDrawOrder, input.isOffline)
        removeStyleLayers(input.style, input.styleChanges.removedLayers)
        updateUserLayer(input.style, input.onLayerChanges.addedLayers, true, input.lmsSubscription)
        updateUserLayer(input.style, input.onLayerChanges.removedLayers, false, input.lmsSubscription)
    }

    /**
     * Sources are matched to map sources by name; a name already present is skipped, so an
     * existing source is never replaced here. A failed add is only logged and the remaining
     * sources are still tried.
     */
    private suspend fun addSources(style: Style, sources: Set<StylesheetSource>) {
        val mapSourceIds = withContext(mainDispatcher) { style.styleSources.map { it.id }.toSet() }
        val sourcesToAdd = sources.filterNot { mapSourceIds.contains(it.name) }
        withContext(mainDispatcher) {
            sourcesToAdd.forEach { source ->
                val mapSourceId = source.name
                if (!mapSourceIds.contains(mapSourceId)) {
                    val result: Expected<String, None> = style.addStyleSource(source.name, source.toValueMap())
                    if (result.isError) {
                        Timber.e("source err: ${result.error}")
                    }
                }
            }
        }
    }

    private suspend fun addStyleLayers(
        style: Style,
        styleLayers: List<StylesheetLayer>,
        layerIdsByDrawOrder: List<String>,
        isOffline: Boolean
    ) {
        // Snapshot of the map's layer ids taken before any insertion; it is not refreshed during
        // the loop below.
        val styleLayerIds = withContext(mainDispatcher) { style.styleLayers.map { it.id } }
        val mappedStyleDrawOrders = mutableListOf<Int>()
        // Ids not found in layerIdsByDrawOrder (indexOf returns -1) are left out, so only known
        // layers affect placement.
        styleLayerIds.forEach { styleLayerId ->
            val drawOrder = layerIdsByDrawOrder.indexOf(styleLayerId)
            if (drawOrder > -1) mappedStyleDrawOrders.add(drawOrder)
        }
        val layersToAdd = styleLayers.filterNot { styleLayerIds.contains(it.stylesheetLayerId) }
        // Layers already on the map are not re-added; only their visibility is refreshed below.
        val layersToMakeVisible = styleLayers.subtract(layersToAdd.toSet())
        withContext(mainDispatcher) {
            layersToAdd.forEach { styleLayer ->
                if (LayerUtils.getLayer(style, styleLayer.stylesheetLayerId) == null) {
                    // The slot comes from a binary search over the collected draw orders; a miss
                    // returns -(insertion point) - 1, which is turned back into the insertion
                    // point. Example: orders [0, 2, 5] and drawOrder 3 give -3, so index 2 and
                    // mapLayerIndex 3. With no known layers the index is 0, giving position 1.
                    val binarySearchIndex = if (mappedStyleDrawOrders.isEmpty()) 0 else {
                        val mappedBinaryIndex = mappedStyleDrawOrders.binarySearch(styleLayer.drawOrder)
                        if (mappedBinaryIndex >= 0) mappedBinaryIndex else -mappedBinaryIndex - 1
                    }
                    // Place the layer above its drawOrder value's position but
                    // below any layers that are above it
                    val mapLayerIndex = binarySearchIndex + 1
                    style.addStyleLayer(styleLayer.toValueMap(), LayerPosition(null, null, mapLayerIndex))
                    // Recording and re-sorting the new order lets later layers in this same loop
                    // be placed relative to it.
                    mappedStyleDrawOrders.add(styleLayer.drawOrder)
                    mappedStyleDrawOrders.sort()
                }
                // Runs even when getLayer already found the id, so every requested layer gets its
                // visibility applied.
                updateLayerVisibility(style, styleLayer, isOffline)
            }
            layersToMakeVisible.forEach { styleLayer -> updateLayerVisibility(style, styleLayer, isOffline) }
        }
    }

    /**
     * Removal only hides the layer with Visibility.NONE; it stays in the style, so a later add
     * finds its id and just updates visibility instead of inserting it again.
     */
    private suspend fun removeStyleLayers(style: Style, styleLayers: List<StylesheetLayer>) {
        val styleLayerIds = withContext(mainDispatcher) { style.styleLayers.map { it.id } }
        // Ids not currently on the map are skipped.
        val layersToRemove = styleLayers.filter { styleLayerIds.contains(it.stylesheetLayerId) }
        withContext(mainDispatcher) {
            layersToRemove.forEach { styleLayer ->
                LayerUtils.getLayer(style, styleLayer.stylesheetLayerId)?.visibility(Visibility.NONE)
            }
        }
    }

    /**
     * Both callers run this inside withContext(mainDispatcher). A layer is shown when it is
     * available offline or the app is online, so only an offline-unavailable layer while offline
     * is hidden. A layer missing from the style is ignored.
     */
    private fun updateLayerVisibility(style: Style, layer: StylesheetLayer, isOffline: Boolean) {
        LayerUtils.getLayer(style, layer.stylesheetLayerId)?.let { mapboxLayer ->
            val visibility = if (layer.availableOffline || !isOffline) Visibility.VISIBLE else Visibility.NONE
            mapboxLayer.visibility(visibility)
        }
    }

    /**
     * enabled is passed through to filterMapper for every style layer the repository returns for
     * each user layer id; an empty list changes nothing.
     */
    private suspend fun updateUserLayer(style: Style, onLayers: List<OnLayer>, enabled: Boolean, lmsSubscription: LMSSubscription) {
        onLayers.forEach { onLayer ->
            val autoDownloadJobs = lmsRepository.getStyleLayersForUserLayerId(onLayer.userLayerId)
            updateStyleLayers(style, autoDownloadJobs, onLayer.userLayerId, enabled, lmsSubscription)
        }
    }

    private suspend fun updateStyleLayers(
        style: Style,
        styleLayers: List<StylesheetLayer>,
        userLayerId: String,
        enabled: Boolean,
        lmsSubscription: LMSSubscription
    ) {
        styleLayers.forEach { styleLayer -> updateStyleLayer(style, styleLayer, userLayerId, enabled, lmsSubscription) }
    }

    /**
     * The filter is built and applied inside one main-dispatcher block, so the repository read in
     * buildRuntimeFilters also runs there. A parse failure or empty filter leaves the layer's
     * current filter untouched and only logs.
     */
    private suspend fun updateStyleLayer(
        style: Style,
        styleLayer: StylesheetLayer,
        userLayerId: String,
        enabled: Boolean,
        lmsSubscription: LMSSubscription
    ) {
        withContext(mainDispatcher) {
            val filterArray = buildRuntimeFilters(styleLayer, userLayerId, enabled, lmsSubscription)
            val filterResult: Expected<String, Value> = Value.fromJson(filterArray.toString())

            // Valid only when parsing produced a value and that value is not an empty array.
            var filterIsValid = filterResult.value != null
            val valueString = filterResult.value.toString()
            if (valueString == "[]") {
                filterIsValid = false
            }
            if (filterIsValid) {
                val filter: Expected<String, None> =
                    style.setStyleLayerProperty(styleLayer.stylesheetLayerId, "filter", filterResult.value ?: Value.valueOf("all"))
                if (filter.isError) {
                    Timber.e("${filter.error}")
                }
            } else {
                Timber.e("${filterResult.error}")
            }
        }
    }

    private suspend fun buildRuntimeFilters(
        styleLayer: StylesheetLayer,
        userLayerId: String,
        enabled: Boolean,
        lmsSubscription: LMSSubscription
    ): JSONArray {
        // Only the first emission of the filter flow is used; if the flow completes without
        // emitting, null is passed to filterMapper.
        val filtersForUserLayerId = lmsRepository.getFiltersForUserLayerId(userLayerId).firstOrNull()
        // A filter that can't be parsed comes back as null and is passed on as an empty array,
        // which updateStyleLayer rejects.
        val filterJSONArray = filterMapper(lmsSubscription, userLayerId, styleLayer, filtersForUserLayerId, enabled)

        return filterJSONArray ?: JSONArray()
    }
}
