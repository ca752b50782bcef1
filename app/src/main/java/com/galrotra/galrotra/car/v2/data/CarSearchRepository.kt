/*
 * Declares the car search state holder. A suspend search call and several setters feed the Flows
 * that callers collect: the stored search text, search results, nearby feature items, nearby
 * trails, and the loaded status of waypoints, routes and tracks.
 */
package com.galrotra.galrotra.car.v2.data

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.supergraph.fragment.RouteWithGeometry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

interface CarSearchRepository {
    suspend fun search(searchText: String)
    val searchResults: Flow<List<CarNavigationDestination>?>
    val storedSearchText: Flow<String>
    val searchNearbyFeatureItems: Flow<List<NearbyFeatureItem>?>
    val nearbyTrailsFlow: Flow<List<RouteWithGeometry>?>
    fun updateCenterPoint(center: Point)
    fun setNearbySearchArea(searchArea: ONXEnvelope?)
    fun setSearchNearbyFeatureItems(items: List<NearbyFeatureItem>?)
    fun clearSearchNearbyPoints()
    /**
     * Each load flag is reported on its own. Because getMarkupsLoaded uses combine, it emits
     * nothing until all three flows have emitted at least once.
     */
    val waypointsLoaded: Flow<Boolean>
    fun onWaypointsLoaded(loaded: Boolean)
    val routesLoaded: Flow<Boolean>
    fun onRoutesLoaded(loaded: Boolean)
    val tracksLoaded: Flow<Boolean>
    fun onTracksLoaded(loaded: Boolean)

    /** True once the waypoints, tracks and routes are all on the car's map. */
    fun getMarkupsLoaded(): Flow<Boolean> =
        combine(waypointsLoaded, tracksLoaded, routesLoaded) { waypoints, tracks, routes -> waypoints && tracks && routes }
}
