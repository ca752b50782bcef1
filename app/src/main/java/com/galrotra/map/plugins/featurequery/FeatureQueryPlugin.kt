/*
 * Declares feature queries by map point or by id, mostly suspending and returning RequestedFeature
 * lists or single nullable results, plus calls that highlight a point, mark selection and clear
 * the query.
 */
package com.galrotra.map.plugins.featurequery

import com.mapbox.geojson.Feature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.map.plugins.SelectedState

interface FeatureQueryPlugin : MapPlugin {
    fun addFeatureQueryLayer()
    suspend fun queryRenderedFeatures(onxPoint: ONXPoint): RenderedFeatures
    /**
     * Unlike the point queries, this returns a nullable list, so callers must tell null apart from
     * an empty result.
     */
    suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature>?
    suspend fun queryPois(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryGuideBook(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryPoiById(id: String, typeFilter: (RequestedFeature) -> Boolean): RequestedFeature?
    fun highlightONXPoint(point: ONXPoint)
    /**
     * Selection can be set here from a Parcelable SelectedState, or through setFeatureSelected
     * from a FeatureQuery.
     */
    fun setFeatureState(state: SelectedState)
    suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryClimbFeatureById(mpId: String): RequestedFeature?
    suspend fun queryTrailheadByIdentifiers(identifiers: List<String>, onlySpots: Boolean): RequestedFeature?
    suspend fun queryTrailheadById(kgId: String, onlySpots: Boolean): RequestedFeature?
    suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature>
    suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature>
    suspend fun querySnowAreaById(id: String, sourceLayerPrefix: String): RequestedFeature?
    fun isFeatureQueryVisible(): Boolean
    /**
     * Rendered trails arrive through the listener callback rather than a suspending return value.
     */
    fun getRenderedTrails(limit: Int, fullScreenOnly: Boolean, listener: (list: List<Feature>) -> Unit)
    fun clearFeatureQuery()
    fun setFeatureSelected(feature: FeatureQuery, selected: Boolean)
}
