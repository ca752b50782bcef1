/*
 * Answers the Mapbox map's feature queries: every rendered-feature, trail, POI, guidebook, climb,
 * trailhead, SNOTEL and snow-area lookup returns an empty result or null. It keeps a highlighted
 * point, which decides whether the query is visible. It also keeps a record of feature selected
 * states, which it writes to the style's source when that source exists.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature

/**
 * Looking up the features drawn on the Mapbox map: the stand-in renderer draws none, so each
 * query of the rendered features finds nothing; the highlighted point and the features' selected
 * states are kept for the query layer to draw.
 */
class MbFeatureQueryPlugin(private val mapView: ONXMapboxView) : FeatureQueryPlugin {
    var highlightedPoint: ONXPoint? = null
        private set
    /**
     * Keyed by source id and feature id, so a new state for the same feature replaces the earlier
     * one.
     */
    val featureStates = mutableMapOf<Pair<String, String>, SelectedState>()

    override fun addFeatureQueryLayer() = mapView.featureQueryGraphicsLayer.addLayer()

    override suspend fun queryRenderedFeatures(onxPoint: ONXPoint): RenderedFeatures = RenderedFeatures()

    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>? = emptyList()

    override suspend fun queryPois(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()

    override suspend fun queryGuideBook(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()

    override suspend fun queryPoiById(id: String, typeFilter: (RequestedFeature) -> Boolean): RequestedFeature? = null

    override fun highlightONXPoint(point: ONXPoint) {
        highlightedPoint = point
    }

    override fun setFeatureState(state: SelectedState) {
        featureStates[state.sourceId to state.featureId] = state
        // The state is recorded even when the style or source is missing, and only the style write
        // is skipped. The property name joins "selected:" with the feature id, so feature 42 gives
        // "selected:42".
        mapView.style?.takeIf { it.styleSourceExists(state.sourceId) }
            ?.setStyleSourceProperty(state.sourceId, "selected:${state.featureId}", Value.valueOf(state.selected))
    }

    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()

    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? = null

    override suspend fun queryTrailheadByIdentifiers(identifiers: List<String>, onlySpots: Boolean): RequestedFeature? = null

    override suspend fun queryTrailheadById(kgId: String, onlySpots: Boolean): RequestedFeature? = null

    override suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature> = emptyList()

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> = emptyList()

    override suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature? = null

    /**
     * True from highlightONXPoint until clearFeatureQuery resets the point.
     */
    override fun isFeatureQueryVisible(): Boolean = highlightedPoint != null

    /**
     * The listener is called at once, on the calling thread, with an empty list.
     */
    override fun getRenderedTrails(limit: Int, fullScreenOnly: Boolean, listener: (list: List<Feature>) -> Unit) = listener(emptyList())

    override fun clearFeatureQuery() {
        highlightedPoint = null
    }

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) = Unit
}
