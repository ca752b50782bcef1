/*
 * Builds an Android Auto place-list screen that shows a loading state until nearby markup features
 * for the chosen category have been queried from the car map. Once the camera is set for the
 * nearby search and markups are loaded, it queries waypoint, track and/or route sources on the map
 * surface. It removes duplicates by "uuid", sorts the results by distance from the camera center
 * and logs each one. Each query callback sets a per-type MutableStateFlow to true, and a combined
 * flow turns those flags into isLoading. Every change to isLoading invalidates the screen so
 * onGetTemplate rebuilds. The camera observer's nearby-search flag is switched on at ON_CREATE and
 * off at ON_DESTROY.
 */
package com.galrotra.galrotra.car.v2.screens

import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Distance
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
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.SourceQueryOptions
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.galrotra.common.data.markups.Distance as MarkupsDistance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import com.galrotra.galrotra.car.v2.utils.CarSearchSubCategory
import com.galrotra.galrotra.car.v2.utils.not
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A non-null searchSubCategory of WAYPOINTS, TRACKS or ROUTES selects a single feature type. A
 * null subcategory with MY_CONTENT selects all three. Any other combination starts no query and
 * leaves isLoading true.
 */
class PlaceListNavigationScreen(
    private val onxCarContext: ONXCarContext,
    private val carSearchRepository: CarSearchRepository,
    internal val searchCategory: CarSearchCategory,
    internal val searchSubCategory: CarSearchSubCategory?,
) : Screen(onxCarContext.carContext) {
    /**
     * Tag shared by every Timber log on this screen.
     */
    internal val debugTag = getDebugTag(AADebugTags.PLACE_LIST_NAVIGATION_SCREEN)

    /**
     * Each flag starts false and is set to true only from its query callback. Nothing shown sets
     * it back to false, so a later re-query does not bring the loading state back.
     */
    internal val _waypointsQueried = MutableStateFlow(false)
    internal val _tracksQueried = MutableStateFlow(false)
    internal val _routesQueried = MutableStateFlow(false)

    /**
     * Emits the loading state, which stays true while any flag the category depends on is still
     * false. For MY_CONTENT with waypoints=true, tracks=true and routes=false, the result is
     * !(false) = true. Once routes becomes true it emits false. distinctUntilChanged stops
     * repeated equal values from causing extra invalidations.
     */
    private val queriedFeatures = combine(_waypointsQueried, _tracksQueried, _routesQueried) { waypoints, tracks, routes ->
        when {
            searchSubCategory == CarSearchSubCategory.WAYPOINTS -> !waypoints

            searchSubCategory == CarSearchSubCategory.TRACKS -> !tracks

            searchSubCategory == CarSearchSubCategory.ROUTES -> !routes

            not(searchSubCategory) && searchCategory == CarSearchCategory.MY_CONTENT -> {
                !(waypoints && tracks && routes)
            }

            else -> true
        }
    }.distinctUntilChanged().onEach {
        // These lines read the flags' current .value when the log runs, not the values passed into
        // the combine lambda.
        Timber.tag(debugTag).d("queriedFeatures for ${searchSubCategory?.title ?: searchCategory.title} processed ")
        Timber.tag(debugTag).d("waypointsQueried=${_waypointsQueried.value}")
        Timber.tag(debugTag).d("tracksQueried=${_tracksQueried.value}")
        Timber.tag(debugTag).d("routesQueried=${_routesQueried.value}")
    }

    /**
     * True only when the nearby-search camera is set and markups have loaded. The queries depend
     * on both, because they read the map sources and the camera center.
     */
    private val cameraAndMarkupsReady = combine(
        onxCarContext.carCameraObserver.searchingNearbyCameraSet,
        carSearchRepository.getMarkupsLoaded(),
    ) { cameraSet, markupsLoaded ->
        cameraSet && markupsLoaded
    }

    /**
     * Read by onGetTemplate. It starts true, so the first template shows the loading state before
     * any collection runs.
     */
    internal var isLoading: Boolean = true

    init {
        // Registered in init, while the lifecycle has not yet reached CREATED, so the observer
        // also receives the ON_CREATE event.
        setSearchNearby()

        lifecycleScope.launch {
            // Collection restarts each time the screen reaches STARTED and is cancelled when it
            // drops below that state. A true value seen again after a restart runs the queries
            // again.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                cameraAndMarkupsReady.collect {
                    Timber.tag(debugTag).d("cameraAndMarkups collect ready=$it")
                    if (it) {
                        // The query functions return as soon as the map query is issued, because
                        // results arrive in callbacks. The child launches tie them to the STARTED
                        // scope.
                        if (searchSubCategory == CarSearchSubCategory.WAYPOINTS) {
                            launch { queryWaypoints() }
                        } else if (searchSubCategory == CarSearchSubCategory.TRACKS) {
                            launch { queryTracks() }
                        } else if (searchSubCategory == CarSearchSubCategory.ROUTES) {
                            launch { queryRoutes() }
                        } else if (not(searchSubCategory) && searchCategory == CarSearchCategory.MY_CONTENT) {
                            launch { queryWaypoints() }
                            launch { queryTracks() }
                            launch { queryRoutes() }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                queriedFeatures.collect {
                    Timber.tag(debugTag).d("queriedFeatures collect isLoading=$it")
                    // Store the value before invalidate(), because the rebuilt template reads
                    // isLoading.
                    isLoading = it
                    invalidate()
                }
            }
        }
    }

    /**
     * Ties the camera observer's nearby-search mode to this screen's lifetime, from ON_CREATE
     * through ON_DESTROY.
     */
    private fun setSearchNearby() {
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        Timber.tag(debugTag).d("setSearchNearby(true)")
                        onxCarContext.carCameraObserver.setSearchNearby(true)
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        Timber.tag(debugTag).d("setSearchNearby(false)")
                        onxCarContext.carCameraObserver.setSearchNearby(false)
                    }
                    else -> { }
                }
            },
        )
    }

    internal fun queryWaypoints() {
        Timber.tag(debugTag).d("querying nearby waypoints")
        // Without a map surface the function returns before any query. _waypointsQueried then
        // never becomes true, so the screen keeps loading.
        val mapSurface = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface ?: return
        val waypointsSourceId = "waypoints_source_aa"
        val waypointsLayerId = "waypoints_layer_aa"
        // querySourceFeatures reads the source's loaded tiles rather than only rendered features.
        // One feature can come back once per tile it crosses, which is why results are later
        // reduced by "uuid".
        mapSurface.mapboxMap.querySourceFeatures(
            waypointsSourceId,
            SourceQueryOptions(listOf(waypointsLayerId), Expression.all()),
        ) { queryFeaturesResult ->
            val nearbyWaypoints = queryFeaturesResult.getValueOrElse {
                Timber.tag(debugTag).d(it)
                emptyList()
            }
            if (nearbyWaypoints.isEmpty()) {
                Timber.tag(debugTag).d("no nearby waypoints queried")
            } else {
                // Filter out duplicated features
                val cameraCenterPoint = mapSurface.mapboxMap.cameraState.center
                // distinctBy keeps the first feature for each "uuid". Features without that
                // property all share a null key, so only one of them survives.
                val uniqueNearbyWaypoints = nearbyWaypoints.distinctBy {
                    val feature = it.feature
                    feature.getProperty("uuid")
                }.sortedBy { queriedFeature ->
                    val feature = queriedFeature.feature
                    // This sort assumes every feature in the layer has Point geometry. Any other
                    // geometry makes this cast throw inside the callback.
                    val geometry = feature.geometry() as Point
                    // Turf's default unit is kilometers. The value is only used here as a sort
                    // key.
                    TurfMeasurement.distance(cameraCenterPoint, geometry)
                }
                uniqueNearbyWaypoints.forEach { queriedFeature ->
                    logNearbyWaypoint(queriedFeature)
                }
            }
            // The callback is not a coroutine, so the emit runs in a new coroutine on
            // lifecycleScope.
            lifecycleScope.launch {
                _waypointsQueried.emit(true)
            }
        }
    }

    internal fun queryTracks() {
        val mapSurface = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface ?: return
        val trackSourceId = "my_content_track_source"
        mapSurface.mapboxMap.querySourceFeatures(
            trackSourceId,
            SourceQueryOptions(null, Expression.all()),
        ) { queryFeaturesResult ->
            val nearbyTracks = queryFeaturesResult.getValueOrElse {
                Timber.tag(debugTag).d(it)
                emptyList()
            }
            if (nearbyTracks.isEmpty()) {
                Timber.tag(debugTag).d("no nearby tracks queried")
            } else {
                // Filter out duplicated features
                val cameraCenterPoint = mapSurface.mapboxMap.cameraState.center
                val uniqueNearbyTracks = nearbyTracks.distinctBy {
                    val feature = it.feature
                    feature.getProperty("uuid")
                }.sortedBy { queriedFeature ->
                    val nearestPoint = nearestPointForQueriedTrackOrRoute(cameraCenterPoint, queriedFeature)
                    nearestPoint?.let { point ->
                        TurfMeasurement.distance(cameraCenterPoint, point)
                    }
                }
                uniqueNearbyTracks.forEach { queriedFeature ->
                    logNearbyTrack(queriedFeature)
                }
            }
            lifecycleScope.launch {
                _tracksQueried.emit(true)
            }
        }
    }

    internal fun queryRoutes() {
        val mapSurface = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface ?: return
        // Same flow as queryTracks, but for the route source; its result sets _routesQueried.
        val routeSourceId = "aa-user-routes"
        mapSurface.mapboxMap.querySourceFeatures(
            routeSourceId,
            SourceQueryOptions(null, Expression.all()),
        ) { queryFeaturesResult ->
            val nearbyRoutes = queryFeaturesResult.getValueOrElse {
                Timber.tag(debugTag).d(it)
                emptyList()
            }
            if (nearbyRoutes.isEmpty()) {
                Timber.tag(debugTag).d("no nearby routes queried")
            } else {
                // Filter out duplicated features
                val cameraCenterPoint = mapSurface.mapboxMap.cameraState.center
                val uniqueNearbyRoutes = nearbyRoutes.distinctBy {
                    it.feature.getProperty("uuid")
                }.sortedBy { queriedFeature ->
                    val nearestPoint = nearestPointForQueriedTrackOrRoute(cameraCenterPoint, queriedFeature)
                    nearestPoint?.let { point -> TurfMeasurement.distance(cameraCenterPoint, point) }
                }
                uniqueNearbyRoutes.forEach { queriedFeature ->
                    logNearbyRoute(queriedFeature)
                }
            }
            lifecycleScope.launch {
                _routesQueried.emit(true)
            }
        }
    }

    /**
     * Builds the template from isLoading. The item list holds one fixed row, not the queried
     * features.
     */
    override fun onGetTemplate(): Template {
        val templateBuilder = PlaceListNavigationTemplate.Builder()
        val subtitle = "  subtitle"
        // The DistanceSpan covers only the first character of the string. The car host replaces
        // that character with the formatted 300-mile distance, and the rest of the text follows
        // it.
        val spannedSubtitle = SpannableString(subtitle).apply {
            setSpan(
                DistanceSpan.create(
                    Distance.create(
                        300.0,
                        Distance.UNIT_MILES,
                    ),
                ),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }
        // PlaceListNavigationTemplate rejects a template that is loading and also has an item
        // list. That is why the list below is added only when isLoading is false.
        templateBuilder.setLoading(isLoading)
            .setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(searchSubCategory?.title ?: searchCategory.title))
                    .setStartHeaderAction(Action.BACK)
                    .build(),
            ).also { builder ->
                if (!isLoading) {
                    // The row's click listener does nothing, so tapping the row has no effect.
                    builder.setItemList(
                        ItemList.Builder()
                            .addItem(
                                Row.Builder()
                                    .setTitle("Title")
                                    .addText(spannedSubtitle)
                                    .setOnClickListener { }
                                    .setEnabled(true)
                                    .build(),
                            )
                            .build(),
                    )
                }
            }
        return templateBuilder.build()
    }

    private fun logNearbyWaypoint(queriedFeature: QueriedFeature) {
        val name = queriedFeature.feature.getProperty("name")
        val uuid = queriedFeature.feature.getProperty("uuid")
        // The camera center is read again here. If the surface is gone, distance stays null and
        // the log shows null.
        val cameraCenterPoint = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.mapboxMap?.cameraState?.center
        val distance = cameraCenterPoint?.let { point ->
            val geometry = queriedFeature.feature.geometry() as Point
            // Turf returns kilometers, and the value is wrapped as a kilometer distance before
            // converting to miles. A result of 1.609 km, for example, logs as about 1 mile.
            MarkupsDistance(TurfMeasurement.distance(point, geometry), DistanceUnit.KILOMETER).convertTo(DistanceUnit.MILE)
        }
        Timber.tag(debugTag).d("Nearby Waypoint: distance=${distance?.getFormattedDistance()?.distance} name=$name uuid=$uuid")
    }

    private fun logNearbyTrack(queriedFeature: QueriedFeature) {
        val name = queriedFeature.feature.getProperty("name")
        val uuid = queriedFeature.feature.getProperty("uuid")
        val cameraCenterPoint = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.mapboxMap?.cameraState?.center
        // For lines, the distance is measured to the nearest point on the geometry, not to a
        // single coordinate.
        val nearestPointForTrack = cameraCenterPoint?.let { point -> nearestPointForQueriedTrackOrRoute(point, queriedFeature) }
        val distance = if (cameraCenterPoint != null && nearestPointForTrack != null) {
            MarkupsDistance(TurfMeasurement.distance(cameraCenterPoint, nearestPointForTrack), DistanceUnit.KILOMETER).convertTo(DistanceUnit.MILE)
        } else {
            null
        }
        Timber.tag(debugTag).d("Nearby Track: distance=${distance?.getFormattedDistance()?.distance} name=$name uuid=$uuid")
    }

    private fun logNearbyRoute(queriedFeature: QueriedFeature) {
        val name = queriedFeature.feature.getProperty("name")
        val uuid = queriedFeature.feature.getProperty("uuid")
        val cameraCenterPoint = onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.mapboxMap?.cameraState?.center
        val nearestPointForRoute = cameraCenterPoint?.let { point -> nearestPointForQueriedTrackOrRoute(point, queriedFeature) }
        val distance = if (cameraCenterPoint != null && nearestPointForRoute != null) {
            MarkupsDistance(TurfMeasurement.distance(cameraCenterPoint, nearestPointForRoute), DistanceUnit.KILOMETER).convertTo(DistanceUnit.MILE)
        } else {
            null
        }
        Timber.tag(debugTag).d("Nearby Route: distance=${distance?.getFormattedDistance()?.distance} name=$name uuid=$uuid")
    }

    /**
     * Returns the point on the feature's line geometry closest to cameraCenterPoint, or null when
     * the geometry is neither a MultiLineString nor a LineString. For a MultiLineString whose
     * parts have nearest points 2 km and 0.5 km away, the 0.5 km point is returned. A
     * MultiLineString with no parts also yields null through minByOrNull.
     */
    internal fun nearestPointForQueriedTrackOrRoute(cameraCenterPoint: Point, queriedFeature: QueriedFeature): Point? {
        val pointsList = try {
            val geometry = queriedFeature.feature.geometry() as MultiLineString
            // Each part is measured on its own, and the closest of those nearest points is kept.
            return geometry.coordinates().map { part ->
                TurfMisc.nearestPointOnLine(cameraCenterPoint, part).geometry() as Point
            }.minByOrNull { point -> TurfMeasurement.distance(cameraCenterPoint, point) }
        } catch (e: ClassCastException) {
            // Reached when the MultiLineString cast throws. The early return above means
            // pointsList is only ever assigned from this LineString branch.
            try {
                val geometry = queriedFeature.feature.geometry() as LineString
                geometry.coordinates()
            } catch (e: ClassCastException) {
                Timber.tag(debugTag).d("Failed to cast track/route as LineString or MultiLineString")
                return null
            }
        }
        // Only a LineString gets here; its coordinate list is treated as one line, and the point
        // Turf snaps to is returned.
        return TurfMisc.nearestPointOnLine(cameraCenterPoint, pointsList).geometry() as Point
    }
}
