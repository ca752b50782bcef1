package com.galrotra.galrotra.car.v2.screens

import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PlaceListNavigationTemplate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.turf.TurfMeasurement
import com.galrotra.common.geometry.toPoint
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.CarNavigationRepository
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.handlers.MyContentRouteHandler
import com.galrotra.galrotra.car.v2.mapbox.utils.screenBoxForCameraViewPort
import com.galrotra.galrotra.car.v2.screens.utils.nearbyItemListIcon
import com.galrotra.galrotra.car.v2.screens.utils.withListVisibility
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import com.galrotra.galrotra.car.v2.utils.CarSearchSubCategory
import com.galrotra.galrotra.car.v2.utils.not
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.car.app.model.Distance as AADistance

/**
 * A screen for displaying my content nearby.
 *
 * This class extends the `Screen` class and is used to display my content
 * based on a `CarSearchCategory` and optional `CarSearchSubCategory`.
 */
class MyContentPlaceListNavigationScreen(
    private val onxCarContext: ONXCarContext,
    private val carSearchRepository: CarSearchRepository,
    private val carNavigationRepository: CarNavigationRepository,
    private val searchCategory: CarSearchCategory,
    private val searchSubCategory: CarSearchSubCategory?,
) : Screen(onxCarContext.carContext) {

    private val debugTag = getDebugTag(AADebugTags.MY_CONTENT_PLACE_LIST_NAVIGATION_SCREEN)

    private var isLoading: Boolean
    private var nearbyMarkupsList: ItemList? = null

    /**
     * Null means "not queried yet" and keeps the screen loading. An empty list means the query
     * ran, or timed out, and found nothing.
     */
    private val _waypointsQueried = MutableStateFlow<List<Feature>?>(null)
    private val _tracksQueried = MutableStateFlow<List<Feature>?>(null)
    private val _routesQueried = MutableStateFlow<List<Feature>?>(null)

    private val queriedFeatures = combine(
        _waypointsQueried,
        _tracksQueried,
        _routesQueried,
    ) { waypoints, tracks, routes ->
        Timber.tag(debugTag).d("queriedFeatures process querying ${searchSubCategory?.title ?: searchCategory.title}")
        // Decides whether this screen's results are complete. A sub-category waits only for its
        // own list, MY_CONTENT with no sub-category waits for all three lists, and any other
        // category counts as complete at once. The feature lists themselves are read later from
        // the state flows, not from this value.
        when {
            searchSubCategory == CarSearchSubCategory.WAYPOINTS -> waypoints != null
            searchSubCategory == CarSearchSubCategory.TRACKS -> tracks != null
            searchSubCategory == CarSearchSubCategory.ROUTES -> routes != null
            else -> if (searchSubCategory.not() && searchCategory == CarSearchCategory.MY_CONTENT) {
                waypoints != null && tracks != null && routes != null
            } else {
                true
            }
        }
    }

    private val cameraReadyForSearch = onxCarContext.carCameraObserver.searchingNearbyCameraSet

    private val waypointsLoaded = carSearchRepository.waypointsLoaded
    private val tracksLoaded = carSearchRepository.tracksLoaded
    private val routesLoaded = carSearchRepository.routesLoaded

    private var cameraAndMarkupsReadyJob: Job? = null

    init {
        isLoading = true
        setSearchNearby()

        // The job is kept so refreshSearch can cancel it and start a fresh observer.
        cameraAndMarkupsReadyJob = observeCameraAndMarkupsReady()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons a list build that is still running when a newer
                // combination arrives. This way only the latest queried state is rendered.
                queriedFeatures.collectLatest { queried ->
                    val querying = carContext.getString(
                        searchSubCategory?.title ?: searchCategory.title,
                    )

                    // When the results are not complete, the old list is kept but hidden, because
                    // onGetTemplate shows only the loading state.
                    isLoading = queried.not()

                    Timber.tag(debugTag).d("queriedFeatures collect $querying queried=$queried, isLoading=$isLoading")

                    if (queried) {
                        nearbyMarkupsList = buildNearbyFeaturesList()
                    }
                    invalidate()
                }
            }
        }
    }

    /**
     * Collects the `cameraReadyForSearch` flow while the screen is at least `STARTED` and,
     * once the camera is set, starts observing the markups of the current category.
     *
     * @return The `Job` representing the launched coroutine.
     */
    private fun observeCameraAndMarkupsReady(): Job {
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraReadyForSearch.collect { cameraSet ->

                    val myContentSearch = searchSubCategory.not() && searchCategory == CarSearchCategory.MY_CONTENT

                    Timber.tag(debugTag)
                        .d(
                            "cameraAndMarkupsReady process cameraSet=$cameraSet",
                        )

                    if (cameraSet) {
                        if (searchSubCategory == CarSearchSubCategory.WAYPOINTS) {
                            observeWaypointsLoaded()
                        } else if (searchSubCategory == CarSearchSubCategory.TRACKS) {
                            observeTracksLoaded()
                        } else if (searchSubCategory == CarSearchSubCategory.ROUTES) {
                            observeRoutesLoaded()
                        } else if (myContentSearch) {
                            // Each observer suspends until its flag turns true or it times out.
                            // Separate child coroutines let the three lists load in parallel
                            // instead of one after another.
                            launch {
                                observeWaypointsLoaded()
                            }
                            launch {
                                observeTracksLoaded()
                            }
                            launch {
                                observeRoutesLoaded()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes the `waypointsLoaded` flow and queries waypoints upon true.
     */
    @OptIn(FlowPreview::class)
    private suspend fun observeWaypointsLoaded() {
        // If the loaded flag doesn't emit within QUERY_TIMEOUT, the list is set to empty so the
        // screen can leave the loading state. The exception is then rethrown so this collection
        // ends.
        waypointsLoaded
            .timeout(QUERY_TIMEOUT)
            .catch { e ->
                if (e is TimeoutCancellationException) {
                    _waypointsQueried.update {
                        // emit empty list to allow state update to stop the loading indicator
                        // and emit empty state
                        emptyList()
                    }
                    throw e
                }
            }
            .collect { loaded ->
                if (loaded) {
                    queryWaypoints()
                    // Cancelling the current context stops collecting after the first true, so
                    // each observer triggers at most one viewport query.
                    coroutineContext.cancel()
                }
            }
    }

    /**
     * Observes the `tracksLoaded` flow and queries tracks upon true.
     */
    @OptIn(FlowPreview::class)
    private suspend fun observeTracksLoaded() {
        tracksLoaded
            .timeout(QUERY_TIMEOUT)
            .catch { e ->
                if (e is TimeoutCancellationException) {
                    _tracksQueried.update {
                        // emit empty list to allow state update to stop the loading indicator
                        // and emit empty state
                        emptyList()
                    }
                    throw e
                }
            }
            .collect { loaded ->
                if (loaded) {
                    queryTracks()
                    coroutineContext.cancel()
                }
            }
    }

    /**
     * Observes the `routesLoaded` flow and queries routes upon true.
     */
    @OptIn(FlowPreview::class)
    private suspend fun observeRoutesLoaded() {
        routesLoaded
            .timeout(QUERY_TIMEOUT)
            .catch { e ->
                if (e is TimeoutCancellationException) {
                    _routesQueried.update {
                        // emit empty list to allow state update to stop the loading indicator
                        // and emit empty state
                        emptyList()
                    }
                    throw e
                }
            }
            .collect { loaded ->
                if (loaded) {
                    queryRoutes()
                    coroutineContext.cancel()
                }
            }
    }

    /**
     * Sets up the search functionality for nearby user-generated markups.
     *
     * This function adds a lifecycle observer that controls the search functionality
     * based on the current lifecycle state.
     */
    private fun setSearchNearby() {
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Each start switches nearby searching on again. A pause clears results, so
                    // returning to the screen always re-queries.
                    Lifecycle.Event.ON_START -> {
                        startSearch()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        resetSearch()
                    }
                    else -> {
                    }
                }
            },
        )
    }

    private fun startSearch() {
        Timber.tag(debugTag).d("setSearchNearby(true)")
        onxCarContext.carCameraObserver.setSearchNearby(true)
        onxCarContext.carCameraObserver.toggleSearchNearbyCameraEnabled()
    }

    private fun resetSearch() {
        Timber.tag(debugTag).d("setSearchNearby(false)")
        onxCarContext.carCameraObserver.setSearchNearby(false)
        // Setting the lists to null, not to empty, marks them as "not queried", so queriedFeatures
        // reports false again.
        _waypointsQueried.update { null }
        _tracksQueried.update { null }
        _routesQueried.update { null }
        carSearchRepository.clearSearchNearbyPoints()
    }

    private fun refreshSearch() {
        // Resetting first sets all three lists back to null, which puts the screen into loading
        // until fresh queries finish.
        resetSearch()
        cameraAndMarkupsReadyJob?.cancel()
        cameraAndMarkupsReadyJob = null
        // The observer is relaunched before startSearch toggles the camera, so the new collector
        // is in place when the camera becomes ready.
        cameraAndMarkupsReadyJob = observeCameraAndMarkupsReady()
        startSearch()
    }

    /**
     * Queries the waypoints rendered in the camera viewport of the map surface
     * and stores the distinct features.
     */
    private fun queryWaypoints() {
        // With no map surface, nothing is written to the list, so it stays null and the screen
        // keeps loading.
        onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.let { mapSurface ->
            Timber.tag(debugTag).d("querying nearby waypoints")
            // Only markups currently rendered inside the camera viewport count as nearby.
            val geometry = RenderedQueryGeometry(mapSurface.screenBoxForCameraViewPort())
            val queryOptions =
                RenderedQueryOptions(listOf("waypoints_layer_aa"), Expression.all())
            mapSurface.mapboxMap.queryRenderedFeatures(geometry, queryOptions) { result ->
                val featuresQueried = result.getValueOrElse { error ->
                    Timber.tag(debugTag).d(error)
                    // A failed query is treated like an empty result, so loading still ends and
                    // the empty state is shown.
                    emptyList()
                }
                val waypoints = if (featuresQueried.isEmpty()) {
                    Timber.tag(debugTag).d("no nearby waypoints queried")
                    emptyList()
                } else {
                    // The same markup can come back more than once, for example from several tiles
                    // or, for tracks, from several line-style layers. Keeping one feature per
                    // "uuid" prevents duplicate rows. All features without a "uuid" collapse into
                    // a single entry.
                    featuresQueried
                        .distinctBy { it.feature.getStringProperty("uuid") }
                        .map { feature -> feature.feature }.apply {
                            val queriedIds = map { feature ->
                                feature.getStringProperty("uuid")
                            }
                            Timber.tag(debugTag)
                                .d("Nearby Waypoint Ids Queried: $queriedIds")
                        }
                }
                _waypointsQueried.update { waypoints }
            }
        }
    }

    /**
     * Queries the tracks rendered in the camera viewport of the map surface
     * and stores the distinct features.
     */
    private fun queryTracks() {
        onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.let { mapSurface ->
            Timber.tag(debugTag).d("querying nearby tracks")
            val geometry = RenderedQueryGeometry(mapSurface.screenBoxForCameraViewPort())
            val queryOptions = RenderedQueryOptions(
                listOf(
                    "my_content_track_layer_dot",
                    "my_content_track_layer_dash",
                    "my_content_track_layer_solid",
                ),
                Expression.all(),
            )
            mapSurface.mapboxMap.queryRenderedFeatures(geometry, queryOptions) { result ->
                val featuresQueried = result.getValueOrElse { error ->
                    Timber.tag(debugTag).d(error)
                    emptyList()
                }
                val tracks = if (featuresQueried.isEmpty()) {
                    Timber.tag(debugTag).d("no nearby tracks queried")
                    emptyList()
                } else {
                    featuresQueried
                        .distinctBy { it.feature.getStringProperty("uuid") }
                        .map { feature -> feature.feature }.apply {
                            val queriedIds = map { feature ->
                                feature.getStringProperty("uuid")
                            }
                            Timber.tag(debugTag).d("Nearby Track Ids Queried: $queriedIds")
                        }
                }
                _tracksQueried.update { tracks }
            }
        }
    }

    /**
     * Queries the routes rendered in the camera viewport of the map surface
     * and stores the distinct features.
     */
    private fun queryRoutes() {
        onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.let { mapSurface ->
            Timber.tag(debugTag).d("querying nearby routes")
            val geometry = RenderedQueryGeometry(mapSurface.screenBoxForCameraViewPort())
            val queryOptions = RenderedQueryOptions(
                MyContentRouteHandler.routeLayerIds,
                Expression.all(),
            )
            mapSurface.mapboxMap.queryRenderedFeatures(geometry, queryOptions) { result ->
                val featuresQueried = result.getValueOrElse { error ->
                    Timber.tag(debugTag).d(error)
                    emptyList()
                }
                val routes = if (featuresQueried.isEmpty()) {
                    Timber.tag(debugTag).d("no nearby routes queried")
                    emptyList()
                } else {
                    featuresQueried
                        .distinctBy { it.feature.getStringProperty("uuid") }
                        .map { feature -> feature.feature }.apply {
                            val queriedIds = map { feature ->
                                feature.getStringProperty("uuid")
                            }
                            Timber.tag(debugTag).d("Nearby Route Ids Queried: $queriedIds")
                        }
                }
                _routesQueried.update { routes }
            }
        }
    }

    /**
     * Returns a template for this screen.
     *
     * @return A Template object representing the screen.
     */
    override fun onGetTemplate(): Template {
        val screenName = searchSubCategory?.title ?: searchCategory.title
        val navigationTemplateBuilder = PlaceListNavigationTemplate.Builder()

        navigationTemplateBuilder.setHeader(
            Header.Builder()
                .setTitle(carContext.getString(screenName))
                .setStartHeaderAction(Action.BACK)
                .build(),
        )

        // The pull-to-refresh listener and the list are attached only once loading has finished.
        when (isLoading) {
            false -> {
                navigationTemplateBuilder
                    .setLoading(false)
                    .setOnContentRefreshListener { refreshSearch() }
                nearbyMarkupsList?.let {
                    navigationTemplateBuilder.setItemList(it)
                }
            }
            true -> {
                navigationTemplateBuilder.setLoading(true)
            }
        }
        return navigationTemplateBuilder.build()
    }

    /**
     * Builds a list of nearby features for display in the screen.
     *
     * This function turns the queried waypoints, tracks and routes into items with their
     * distance from the current location. It then sorts the items, extracts the top 30,
     * and maps them to row items for display in the list. Finally, it returns the constructed list.
     */
    private suspend fun buildNearbyFeaturesList(): ItemList {
        val item = ItemList.Builder()

        // Each async reads the current snapshot of its list. A null list contributes no items, so
        // a category that was never observed is simply absent.
        val nearbyWaypoints = lifecycleScope.async {
            val waypoints = _waypointsQueried.value
            waypoints?.let {
                buildWaypointItems(waypoints)
            } ?: emptyList()
        }

        val nearbyTracks = lifecycleScope.async {
            val tracks = _tracksQueried.value
            tracks?.let {
                buildTrackItems(tracks)
            } ?: emptyList()
        }

        val nearbyRoutes = lifecycleScope.async {
            val routes = _routesQueried.value
            routes?.let {
                buildRouteItems(routes)
            } ?: emptyList()
        }

        // All items are merged, sorted by distance in miles ascending, and cut to the nearest 30.
        // For example, 12 waypoints, 20 tracks and 5 routes give 37 items, of which the closest 30
        // are shown.
        val top30 = (nearbyWaypoints.await() + nearbyTracks.await() + nearbyRoutes.await())
            .sortedBy { it.distanceToStart }
            .take(30)

        // Positions start at 1 so the numbered list icons read 1..30, matching the sorted order.
        top30.forEachIndexed { index, it -> item.addItem(buildNearbyFeatureRowItems(it, index + 1)) }

        // The repository receives every item tagged with whether it is in the visible index range,
        // so other components can follow what the list shows.
        item.setOnItemsVisibilityChangedListener { startIndex, endIndex ->
            Timber.tag(debugTag)
                .d("Nearby items visible in list: startIndex=$startIndex endIndex=$endIndex")
            val itemsListVisible = top30.withListVisibility(startIndex, endIndex)
            Timber.tag(debugTag).d("Nearby items visible in list: ${itemsListVisible.filter { it.visibleInList }.map { it.name }}")
            carSearchRepository.setSearchNearbyFeatureItems(itemsListVisible)
        }

        item.setNoItemsMessage(carContext.getString(R.string.v2_car_search_nearby_no_nearby_content))

        return item.build()
    }

    /**
     * Builds a list of `NearbyFeatureItem` objects from the provided list of waypoint `Feature` objects.
     *
     * @param waypointFeatures The list of waypoint `Feature` objects.
     * @return A list of `NearbyFeatureItem` objects.
     */
    private suspend fun buildWaypointItems(waypointFeatures: List<Feature>): List<NearbyFeatureItem> {
        val waypoints = mutableListOf<NearbyFeatureItem>()
        waypointFeatures
            .forEach { feature ->

                val name = feature.getStringProperty("name")
                // Only Point geometries are used. A waypoint with any other geometry is skipped.
                val stickFigureGeom = when (val geom = feature.geometry()) {
                    is Point -> geom
                    else -> return@forEach
                }

                // Without a current location no item is added. If this is true for every feature,
                // the list falls back to the no-items message.
                carNavigationRepository.getCurrentLocation()?.toPoint()?.let { currentLocation ->

                    val distance = Distance(TurfMeasurement.distance(currentLocation, stickFigureGeom), DistanceUnit.KILOMETER)

                    waypoints.add(
                        NearbyFeatureItem(
                            name = name!!,
                            type = MarkupType.WAYPOINT,
                            startPoint = stickFigureGeom,
                            distanceToStart = distance.convertTo(DistanceUnit.MILE).value,
                        ),
                    )
                }
            }
        return waypoints
    }

    /**
     * Builds a list of `NearbyFeatureItem` objects from the provided list of `Feature` objects.
     *
     * @param trackFeatures The list of `Feature` objects.
     * @return A list of `NearbyFeatureItem` objects.
     */
    private suspend fun buildTrackItems(trackFeatures: List<Feature>): List<NearbyFeatureItem> {
        val tracks = mutableListOf<NearbyFeatureItem>()

        trackFeatures
            .forEach { feature ->
                val name = feature.getStringProperty("name")
                // Features whose geometry gives no start point (wrong type or no coordinates) are
                // skipped.
                val startPoint = feature.getTrackOrRouteStartPoint()
                    ?: return@forEach // skip empty track or route

                carNavigationRepository.getCurrentLocation()?.toPoint()?.let { location ->

                    val distance = Distance(
                        TurfMeasurement.distance(location, startPoint),
                        DistanceUnit.KILOMETER,
                    )

                    tracks.add(
                        NearbyFeatureItem(
                            name = name!!,
                            type = MarkupType.TRACK,
                            startPoint = startPoint,
                            distanceToStart = distance.convertTo(DistanceUnit.MILE).value,
                        ),
                    )
                }
            }

        return tracks
    }

    /**
     * Builds a list of `NearbyFeatureItem` objects from the provided list of `Feature` objects.
     *
     * @param routeFeatures The list of `Feature` objects.
     * @return A list of `NearbyFeatureItem` objects.
     */
    private suspend fun buildRouteItems(routeFeatures: List<Feature>): List<NearbyFeatureItem> {
        val routes = mutableListOf<NearbyFeatureItem>()

        routeFeatures
            .forEach { feature ->
                val name = feature.getStringProperty("name")
                // Distance is measured to the start of the route, not to its nearest point.
                val startPoint = feature.getTrackOrRouteStartPoint()
                    ?: return@forEach // skip empty track or route

                carNavigationRepository.getCurrentLocation()?.toPoint()?.let { location ->

                    val distance = Distance(
                        TurfMeasurement.distance(location, startPoint),
                        DistanceUnit.KILOMETER,
                    )

                    routes.add(
                        NearbyFeatureItem(
                            name = name!!,
                            type = MarkupType.ROUTE,
                            startPoint = startPoint,
                            distanceToStart = distance.convertTo(DistanceUnit.MILE).value,
                        ),
                    )
                }
            }
        return routes
    }

    /**
     * Builds a row item for a nearby feature list.
     *
     * @param nearbyFeature The nearby feature item to display.
     * @param position The position of the row, used for numerical icon display
     * @return A `Row` object representing the nearby feature row item.
     */
    private fun buildNearbyFeatureRowItems(nearbyFeature: NearbyFeatureItem, position: Int): Row {
        // The enum name is turned into a label, for example ROUTE becomes "route" and then
        // "Route". The same label is later passed on as the destination type.
        val markupType = nearbyFeature.type.name.lowercase().capitalizeFirstLetter()
        // The first space is replaced by the host-formatted distance, and the second space keeps
        // it apart from the text. The row then reads like "<distance> to Track".
        val text = SpannableString("  to $markupType").apply {
            setSpan(
                DistanceSpan.create(
                    AADistance.create(
                        nearbyFeature.distanceToStart,
                        AADistance.UNIT_MILES,
                    ),
                ), // the distance is shown in place of the first leading space
                0,
                1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        return Row.Builder()
            .setTitle(nearbyFeature.name)
            .addText(text)
            .setImage(nearbyItemListIcon(position, carContext))
            .setEnabled(true)
            .setOnClickListener {
                onxCarContext.pushToRoutePreviewScreen(
                    CarNavigationDestination.fromNearbyContent(
                        markupType,
                        nearbyFeature.name,
                        nearbyFeature.startPoint,
                    ),
                )
            }
            .build()
    }

    /**
     * Extracts the starting point of a track or route from a given `Feature`.
     *
     * This function handles two possible geometry types: `MultiLineString` and `LineString`.
     * It flattens the coordinates of a `MultiLineString` or directly retrieves the coordinates
     * of a `LineString`, and then takes the first point as the starting point.
     *
     * @return The starting `Point` of the track or route, or null if the `Feature` doesn't
     *         represent a valid track or route.
     */
    private fun Feature.getTrackOrRouteStartPoint(): Point? {
        // A MultiLineString is flattened, so its start is the first coordinate of its first line.
        // A LineString uses its own first coordinate. Any other geometry, or no coordinates at
        // all, yields null.
        val coordinates = try {
            (this.geometry() as MultiLineString).coordinates().flatten()
        } catch (e: ClassCastException) {
            try {
                (this.geometry() as LineString).coordinates()
            } catch (e: ClassCastException) {
                Timber.tag(debugTag)
                    .d("Failed to cast track/route as LineString or MultiLineString")
                null
            }
        }
        return coordinates?.firstOrNull()
    }

    companion object {
        /**
         * This timeout applies to each of the three loaded flags separately, not to the screen as
         * a whole.
         */
        private val QUERY_TIMEOUT = 5.seconds
    }
}
