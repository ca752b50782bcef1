/*
 * Places waypoint icons on the waypoints markup source through the inherited MbMarkupLayer
 * methods, and forwards radius and wind work to the layers the map view holds. One of two setup
 * calls adds the layers: the clustering path adds only the icon layer, while the default path adds
 * the icon layer and a name layer on the same source. isClustering records which path ran last.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.WaypointClusteringConfig
import com.galrotra.map.plugins.WaypointPlugin
import com.galrotra.map.plugins.WaypointWindData
import com.galrotra.markups.data.entity.Waypoint
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The user's waypoints on the Mapbox map: their icons and names (clustered or not), with the
 * radius and wind layers drawn beside them.
 */
class MbWaypointPlugin(
    mapView: ONXMapboxView,
    private val mainDispatcher: CoroutineDispatcher,
    private val send: SendAnalyticsEventUseCase,
) : MbMarkupLayer(mapView, MarkupSourceKey.WAYPOINTS_KEY), WaypointPlugin {
    override val layerId = "markups_waypoints_symbol"
    /**
     * This layer shares the waypoints source with the icon layer, and only
     * addDefaultWaypointLayerAndSource adds it.
     */
    private val nameLayerId = "markups_waypoints_name"
    var isClustering = false
        private set
    var onWaypointSelected: ((Waypoint) -> Unit)? = null
        private set

    /**
     * Each feature's "icon" property names its image. Overlap is allowed, so waypoints that sit
     * close together all show their icons.
     */
    override fun createLayer() = SymbolLayer(layerId, sourceKey.sourceId).iconImage(Expression.get("icon")).iconAllowOverlap(true)

    override fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig) {
        isClustering = true
        addLayer()
    }

    override fun addDefaultWaypointLayerAndSource() {
        isClustering = false
        addLayer()
        mapView.style?.addGeoJsonLayer(SymbolLayer(nameLayerId, sourceKey.sourceId).textField(Expression.get("name")), sourceKey.sourceId)
    }

    /**
     * Delegates to the map view's radius layer, whose source applyWaypointRadiusFeatures fills
     * later.
     */
    override fun addWaypointRadiusLayer() = mapView.waypointRadiusLayer.addLayer()

    override fun showWaypointLayer() = setVisible(true)

    override fun hideWaypointLayer() = setVisible(false)

    override fun showWaypointNameLayer() {
        mapView.style?.setLayerVisible(nameLayerId, true)
    }

    override fun hideWaypointNameLayer() {
        mapView.style?.setLayerVisible(nameLayerId, false)
    }

    override fun setOnWaypointSelectedListener(listener: (Waypoint) -> Unit) {
        onWaypointSelected = listener
    }

    override fun addWaypointWindLayer(isClustering: Boolean) = mapView.waypointWindLayer.addLayer()

    /**
     * Wind setup and wind data both go to the map view's wind layer, not to this plugin's source.
     */
    override fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) = mapView.waypointWindLayer.apply(waypointWindData)

    override fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) = mapView.waypointRadiusLayer.apply(waypoints)

    fun resetWaypointLayerFilter(key: MarkupSourceKey) = resetFilter(key)
}
