/*
 * Answers map feature queries for Onyx. The spot and snotel queries run a rendered-feature lookup
 * around the given point and wrap each hit in a RequestedFeature, while the visibility check reads
 * one fixed layer. The remaining lookups call OnyxStub() and return null, an empty list or an
 * empty RenderedFeatures. The map is fetched through the view on each access.
 */
package com.galrotra.map.onyx.plugins

import com.google.gson.JsonParser
import com.mapbox.geojson.Feature
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.SelectedState
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin
import com.galrotra.onyx.api.Map
import com.galrotra.onyx.api.data.LayerId

import timber.log.Timber

class OnyxFeatureQueryPlugin(private val mapView: OnxOnyxView) : FeatureQueryPlugin {

    private val map: Map
        get() = mapView.map

    private val tag = "OnyxFeatureQueryPlugin"

    override fun addFeatureQueryLayer() { OnyxStub() }

    override fun clearFeatureQuery() { OnyxStub() }

    override fun isFeatureQueryVisible(): Boolean {
        // Visibility comes from the style layer with the fixed id featureQueryPoint, not from any
        // query result.
        return map.style.isLayerVisible(LayerId("featureQueryPoint"))
    }

    override fun highlightONXPoint(point: ONXPoint) { OnyxStub() }

    override fun setFeatureSelected(feature: FeatureQuery, selected: Boolean) { OnyxStub() }

    override fun setFeatureState(state: SelectedState) { OnyxStub() }

    // Every returned feature gets the same placeholder properties.
    private fun queryFeatures(onxPoint: ONXPoint, filter: String, properties: String): List<RequestedFeature> {
        val requestedFeatureList = mutableListOf<RequestedFeature>()
        Timber.tag("onyx").d("${onxPoint.longitude}, ${onxPoint.latitude}")
        // Searches a 0.1 radius around the point, with the filter naming the feature kind, such as
        // spot or snotel.
        val result =
            map.featureQuery.queryRenderedFeatures(point = onxPoint, radius = 0.1f, filter = filter)
        if (result.isNotEmpty()) {
            Timber.tag("onyx").d("${result.size} features returned")
        }
        // Each hit keeps its id, source and source layer but gets a null geometry, a freshly
        // parsed properties object and false as the fourth argument. The parse runs inside the
        // loop, so an empty result never parses the string and returns an empty list.
        result.forEach { featureQueryResult ->
            requestedFeatureList.add(
                RequestedFeature(
                    feature = Feature.fromGeometry(
                        null,
                        JsonParser.parseString(properties).asJsonObject,
                        featureQueryResult.id
                    ),
                    source = featureQueryResult.source,
                    sourceLayer = featureQueryResult.sourceLayer,
                    false
                )
            )
        }
        // Order follows the query result, and two hits yield two entries even if they share an id.
        return requestedFeatureList
    }

    override suspend fun queryPois(onxPoint: ONXPoint): List<RequestedFeature> {
        // Uses filter spot. The properties text uses single quotes and = separators, which
        // JsonParser.parseString accepts because it parses leniently.
        return queryFeatures(
            onxPoint,
            "spot",
            "{'id': 123, 'name': 'test spot', 'count': 45, 'routeCount' = 67, 'trailCount' = 89, 'mode' = 'snow', 'hasClassic' = false }"
        )
    }

    override suspend fun queryPoiById(
        id: String,
        typeFilter: (RequestedFeature) -> Boolean,
    ): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun queryTrailheadById(kgId: String, onlySpots: Boolean): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun queryTrailheadByIdentifiers(
        identifiers: List<String>,
        onlySpots: Boolean,
    ): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun querySnotel(onxPoint: ONXPoint): List<RequestedFeature> {
        // Same lookup with filter snotel and a shorter fixed properties object.
        return queryFeatures(
            onxPoint,
            "snotel",
            "{'id': 123, 'label': 'test snotel feature', 'data:static_id' : 'snotelId'  }"
        )
    }

    override suspend fun queryClimbFeatureById(mpId: String): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun queryClimbNodes(onxPoint: ONXPoint): List<RequestedFeature> {
        OnyxStub()
        return listOf()
    }

    override suspend fun queryGuideBook(onxPoint: ONXPoint): List<RequestedFeature> {
        OnyxStub()
        return listOf()
    }

    override suspend fun querySnowAreaById(
        id: String,
        sourceLayerPrefix: String,
    ): RequestedFeature? {
        OnyxStub()
        return null
    }

    override suspend fun queryGuideBookRoutesById(id: String): List<RequestedFeature> {
        OnyxStub()
        return listOf()
    }

    /**
     * Returns a RenderedFeatures built by its no-argument constructor.
     */
    override suspend fun queryRenderedFeatures(onxPoint: ONXPoint): RenderedFeatures {
        OnyxStub()
        return RenderedFeatures()
    }

    /**
     * The listener is not invoked, so callers waiting on trails receive nothing.
     */
    override fun getRenderedTrails(limit: Int, fullScreenOnly: Boolean, listener: (features: List<Feature>) -> Unit) {
        OnyxStub()
    }

    override suspend fun queryVisibleTrailsById(id: String): List<RequestedFeature> {
        OnyxStub()
        return listOf()
    }

}
