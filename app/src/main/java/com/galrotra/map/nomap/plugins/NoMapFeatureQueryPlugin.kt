/*
 * Implements FeatureQueryPlugin for running without a map: every query finds nothing and every
 * layer, selection or highlight call is ignored. List queries return an empty list and
 * single-feature lookups return null, except queryVisibleTrailsById, whose list result is null
 * rather than empty.
 */
package com.galrotra.map.nomap.plugins

import com.mapbox.geojson.Feature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin

class NoMapFeatureQueryPlugin : FeatureQueryPlugin {
    override fun addFeatureQueryLayer() {
        // no-op
    }

    /**
     * False, so callers treat the query layer as hidden.
     */
    override fun isFeatureQueryVisible(): Boolean {
        return false
    }

    /**
     * Returns at once with an empty list; the point is not read.
     */
    override suspend fun queryPois(onxPoint: ONXPoint): List<RequestedFeature> {
        return emptyList()
    }

    override suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature> {
        return emptyList()
    }

    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> {
        return emptyList()
    }

    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? = null

    override suspend fun queryGuideBook(onxPoint: ONXPoint): List<RequestedFeature> {
        return emptyList()
    }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> {
        return emptyList()
    }

    /**
     * typeFilter is never called, so no feature is ever matched.
     */
    override suspend fun queryPoiById(id: String, typeFilter: (RequestedFeature) -> Boolean): RequestedFeature? {
        return null
    }

    override suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature? = null

    /**
     * Returns null rather than an empty list, so callers must handle both cases.
     */
    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>? = null

    override fun clearFeatureQuery() {
        // no-op
    }

    override fun setFeatureState(state: SelectedState) {
        // no-op
    }

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) {
        // no-op
    }

    override fun highlightONXPoint(point: ONXPoint) {
        // no-op
    }

    /**
     * Each call returns a new RenderedFeatures built with its default constructor.
     */
    override suspend fun queryRenderedFeatures(onxPoint: ONXPoint): RenderedFeatures {
        return RenderedFeatures()
    }

    override suspend fun queryTrailheadById(kgId: String, onlySpots: Boolean): RequestedFeature? = null

    override suspend fun queryTrailheadByIdentifiers(identifiers: List<String>, onlySpots: Boolean): RequestedFeature? = null

    /**
     * The listener is never called, not even with an empty list.
     */
    override fun getRenderedTrails(limit: Int, fullScreenOnly: Boolean, listener: (List<Feature>) -> Unit) = Unit
}
