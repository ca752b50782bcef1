/*
 * Keeps the latest land areas and a set of hidden ids, and redraws the land area source from both
 * whenever either changes. Each change method updates its state and then calls draw, which writes
 * only the visible areas that have geometry. loadLandAreaLayers must run first to create the fill
 * layer and its source; the show and hide methods only toggle that layer's visibility.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.plugins.LandAreaPlugin
import com.mapbox.maps.extension.style.layers.generated.FillLayer

/**
 * The user's land areas on the Mapbox map: those not hidden go to the land area source; the
 * highlighted ones are kept by id.
 */
class MbLandAreaPlugin(
    private val mapView: ONXMapboxView,
    private val landAreaRepository: LandAreasRepository,
) : LandAreaPlugin {
    val highlights = mutableSetOf<String>()
    /**
     * Holds the ulids of areas left out of the source; hideLandArea and unhideLandArea both key on
     * the ulid.
     */
    private val hidden = mutableSetOf<String>()
    private var landAreas: List<LandArea> = emptyList()
    var onLandAreaSelected: ((ONXPoint, LandArea) -> Unit)? = null
        private set

    override fun clearHighlights() = highlights.clear()

    override fun addHighlight(id: String) {
        highlights += id
    }

    override fun addHighlights(ids: List<String>) {
        highlights += ids
    }

    override fun removeHighlight(id: String) {
        highlights -= id
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        hidden.clear()
        // Only entries whose value is true are hidden, so {a: true, b: false} leaves hidden = {a}.
        // The old set is cleared first, so ids missing from the map become visible again.
        hidden += hiddenMap.filterValues { it }.keys
        draw()
    }

    override suspend fun loadLandAreaLayers() {
        mapView.style?.addGeoJsonLayer(FillLayer(LAYER_ID, SOURCE_ID).also { MbMarkupStyleProperties.areaProperties(it) }, SOURCE_ID)
    }

    override fun showLandAreaLayer() {
        mapView.style?.setLayerVisible(LAYER_ID, true)
    }

    override fun hideLandAreaLayer() {
        mapView.style?.setLayerVisible(LAYER_ID, false)
    }

    override fun setOnLandAreaSelectedListener(listener: (onxPoint: ONXPoint, landArea: LandArea) -> Unit) {
        onLandAreaSelected = listener
    }

    override suspend fun updateLandAreas(landAreas: List<LandArea>) {
        this.landAreas = landAreas
        draw()
    }

    override fun hideLandArea(area: LandArea) {
        hidden += area.ulid
        draw()
    }

    override fun unhideLandArea(id: String) {
        hidden -= id
        draw()
    }

    private fun draw() {
        // With no style nothing is written, but the state is kept, so the next change after the
        // style exists draws every visible area. Areas whose toFeature is null are dropped.
        mapView.style?.setFeatures(SOURCE_ID, landAreas.filter { it.ulid !in hidden }.mapNotNull { it.toFeature() })
    }

    companion object {
        const val SOURCE_ID = "land_areas"
        const val LAYER_ID = "land_areas_fill"
    }
}
