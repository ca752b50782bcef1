/*
 * Holds car search state in StateFlows and runs a delayed text search around the last reported
 * center point. search() stores the text, cancels any pending job, and either clears the results
 * or, after SEARCH_DELAY, queries the API for an envelope around centerPoint and publishes the
 * mapped destinations. Nearby routes are derived from nearbySearchArea, with one route query per
 * new area. The loaded flags and nearby feature items are plain setters, so callers own their
 * values.
 */
package com.galrotra.galrotra.car.v2.data

import com.mapbox.geojson.Point
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.utils.getMeasuredEnvelopeAroundPoint
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.map.buildRouteGeometriesByCategoryBboxQuery
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.fragment.RouteWithGeometry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CarSearchRepositoryImpl(
    private val carSearchGraphQL: CarSearchApi,
    private val scope: CoroutineScope,
) : CarSearchRepository {
    /**
     * Only the latest search job is kept, so rapid calls cancel earlier ones while they are still
     * in the delay and leave a single query.
     */
    private var searchJob: Job? = null

    private val _searchResults = MutableStateFlow<List<CarNavigationDestination>>(emptyList())
    override val searchResults: Flow<List<CarNavigationDestination>> = _searchResults

    private val _storedSearchText = MutableStateFlow("")
    override val storedSearchText: Flow<String> = _storedSearchText

    private val _waypointsLoaded = MutableStateFlow(false)
    override val waypointsLoaded: Flow<Boolean> = _waypointsLoaded

    private val _tracksLoaded = MutableStateFlow(false)
    override val tracksLoaded: Flow<Boolean> = _tracksLoaded

    private val _routesLoaded = MutableStateFlow(false)
    override val routesLoaded: Flow<Boolean> = _routesLoaded

    /**
     * Null means nothing set or cleared, which is distinct from an empty list.
     */
    private val _searchNearbyFeatureItems: MutableStateFlow<List<NearbyFeatureItem>?> = MutableStateFlow(null)
    override val searchNearbyFeatureItems: Flow<List<NearbyFeatureItem>?> = _searchNearbyFeatureItems

    /**
     * This is read when the job runs after the delay, so a center update made during the delay
     * still affects the query.
     */
    private var centerPoint: Point = DEFAULT_CENTER_POINT

    private val nearbySearchArea = MutableStateFlow<ONXEnvelope?>(null)
    /**
     * This is a cold flow, so each collector triggers its own queries, and a null area maps to
     * null rather than to a query.
     */
    override val nearbyTrailsFlow: Flow<List<RouteWithGeometry>?> =
        nearbySearchArea.map { searchArea ->
            searchArea?.let {
                carSearchGraphQL.searchNearbyRoutes(buildRouteGeometriesByCategoryBboxQuery(null, searchArea))
            }
        }.catch {
            // After an error, this emits an empty list and the collection ends, so later area
            // changes are not seen by that collector.
            emit(emptyList())
        }.onStart {
            // null marks the loading state until the first result arrives
            emit(null)
        }

    override suspend fun search(searchText: String) {
        _storedSearchText.value = searchText

        // Cancelling before the blank check keeps a pending search from later overwriting the
        // cleared results.
        searchJob?.cancel()

        if (searchText.isNotBlank()) {
            searchJob =
                scope.launch {
                    delay(SEARCH_DELAY)
                    // A null response, edges list or node gives no entries, and nodes that
                    // fromSearchQueryNodeOrNull rejects are dropped.
                    val results =
                        carSearchGraphQL.search(
                            searchText,
                            centerPoint.toONXPoint().getMeasuredEnvelopeAroundPoint(100.0, 1.0)
                                .toBoundingBox(),
                        )?.edges?.mapNotNull { it.node?.let { node -> CarNavigationDestination.fromSearchQueryNodeOrNull(node) } } ?: emptyList()

                    _searchResults.value = results
                }
        } else {
            _searchResults.value = emptyList()
        }
    }

    override fun setNearbySearchArea(searchArea: ONXEnvelope?) {
        nearbySearchArea.value = searchArea
    }

    override fun onWaypointsLoaded(loaded: Boolean) {
        _waypointsLoaded.value = loaded
    }

    override fun onTracksLoaded(loaded: Boolean) {
        _tracksLoaded.value = loaded
    }

    override fun onRoutesLoaded(loaded: Boolean) {
        _routesLoaded.value = loaded
    }

    override fun setSearchNearbyFeatureItems(items: List<NearbyFeatureItem>?) {
        _searchNearbyFeatureItems.value = items
    }

    override fun clearSearchNearbyPoints() {
        _searchNearbyFeatureItems.value = null
    }

    override fun updateCenterPoint(center: Point) {
        centerPoint = center
    }

    companion object {
        /*
         * This delay is to desensitize the search query for the api
         */
        private const val SEARCH_DELAY = 200L
        private val DEFAULT_CENTER_POINT = Point.fromLngLat(-95.7129, 37.0902)
    }
}
