/*
 * Builds the nearby-trails list for the car navigation host, driven by camera and repository
 * flows. A lifecycle observer switches nearby-search camera mode on at ON_START and clears the
 * search area and points at ON_PAUSE. Once the camera observer reports the nearby camera as set,
 * the map viewport's bounding box becomes the repository's search area. The repository then emits
 * trails, which become rows sorted by distance from the camera centre and capped at
 * ITEM_LIST_SIZE_LIMIT. Each emission updates the loading flag and the cached ItemList, then calls
 * invalidate so onGetTemplate rebuilds.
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
import com.mapbox.turf.TurfMeasurement
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.utils.capitalizeFirstLetter
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.debug.AADebugTags
import com.galrotra.galrotra.car.v2.debug.getDebugTag
import com.galrotra.galrotra.car.v2.mapbox.utils.bboxForCameraViewPort
import com.galrotra.galrotra.car.v2.screens.utils.nearbyItemListIcon
import com.galrotra.galrotra.car.v2.screens.utils.withListVisibility
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.car.v2.utils.CarSearchCategory
import com.galrotra.supergraph.fragment.RouteWithGeometry
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class TrailsPlaceListNavigationScreen(
    private val onxCarContext: ONXCarContext,
    private val carSearchRepository: CarSearchRepository,
) : Screen(onxCarContext.carContext) {

    private val debugTag = getDebugTag(AADebugTags.TRAILS_PLACE_LIST_NAVIGATION_SCREEN)

    /**
     * Starts true so the first template shows a spinner until the repository emits a non-null
     * trail list.
     */
    private var isLoading: Boolean = true
    /**
     * Cached between emissions so onGetTemplate does not rebuild rows; it is kept, though hidden,
     * while a later null emission puts the screen back into loading.
     */
    private var itemList: ItemList? = null

    init {
        setSearchNearby()
        observeCameraReady()
        observeNearbyTrails()
    }

    private fun observeCameraReady() {
        val flow = onxCarContext.carCameraObserver.searchingNearbyCameraSet.onEach { ready ->
            Timber.tag(debugTag).d("cameraReady process ready=$ready")
            // A false emission, or a true one before the map surface exists, leaves the search
            // area unchanged.
            if (ready) {
                onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.let { mapSurface ->
                    Timber.tag(debugTag).d("set nearby trail search area")
                    // The search area is the region visible on screen at this moment, so later
                    // camera moves do not change it until the flow emits true again.
                    val envelope = bboxForCameraViewPort(mapSurface)
                    carSearchRepository.setNearbySearchArea(envelope)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect()
            }
        }
    }

    /**
     * Only a non-null list replaces itemList; a null emission just turns loading back on.
     */
    private fun observeNearbyTrails() {
        val flow = carSearchRepository.nearbyTrailsFlow
            .onEach {
                // A null list means the nearby search is still running
                isLoading = it == null
                if (it != null) {
                    itemList = buildNearbyTrailsList(it)
                }
                invalidate()
            }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect()
            }
        }
    }

    /**
     * Registered from init so it is in place before the screen reaches ON_START.
     */
    private fun setSearchNearby() {
        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> startSearch()
                    Lifecycle.Event.ON_PAUSE -> resetSearch()
                    else -> {}
                }
            },
        )
    }

    /**
     * Turns on the nearby camera mode whose readiness observeCameraReady waits for before setting
     * the search area.
     */
    private fun startSearch() {
        Timber.tag(debugTag).d("startSearch()")
        onxCarContext.carCameraObserver.setSearchNearby(true)
        onxCarContext.carCameraObserver.toggleSearchNearbyCameraEnabled()
    }

    /**
     * Clears the area and points so a later ON_START begins a fresh search instead of reusing the
     * old viewport.
     */
    private fun resetSearch() {
        Timber.tag(debugTag).d("resetSearch()")
        onxCarContext.carCameraObserver.setSearchNearby(false)
        carSearchRepository.setNearbySearchArea(null)
        carSearchRepository.clearSearchNearbyPoints()
    }

    override fun onGetTemplate(): Template {
        return PlaceListNavigationTemplate.Builder()
            .apply {
                SpannableString("  subtitle").apply {
                    setSpan(
                        DistanceSpan.create(Distance.create(300.0, Distance.UNIT_MILES)),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            }
            .setLoading(isLoading)
            .setHeader(
                Header.Builder()
                    .setTitle(
                        carContext.getString(CarSearchCategory.NEARBY_TRAILS.title),
                    )
                    .setStartHeaderAction(Action.BACK)
                    .build(),
            )
            .apply {
                // The item list is only set when not loading, because the car library's place-list
                // templates do not accept both a loading state and an item list.
                if (!isLoading) {
                    itemList?.let { setItemList(it) }
                }
            }
            .build()
    }

    private fun buildNearbyTrailsList(nearbyTrails: List<RouteWithGeometry>): ItemList {
        val itemList = ItemList.Builder()
        // Sorted ascending by distance before truncation, so with 45 usable trails the 30 closest
        // are kept and row 1 is the nearest.
        val nearbyFeatureItems =
            buildTrailItems(nearbyTrails)
                .sortedBy { it.distanceToStart }
                .take(ITEM_LIST_SIZE_LIMIT)

        nearbyFeatureItems
            .forEachIndexed { index, nearbyFeature ->
                itemList.addItem(buildNearbyFeatureRowItems(nearbyFeature, index + 1))
            }

        // Reports the visible window of the sorted, truncated list to the repository each time the
        // host scrolls, with each item marked by withListVisibility.
        itemList.setOnItemsVisibilityChangedListener { startIndex, endIndex ->
            Timber.tag(debugTag).d("Nearby items visible in list: startIndex=$startIndex endIndex=$endIndex")
            val withVisibility = nearbyFeatureItems.withListVisibility(startIndex, endIndex)
            Timber.tag(debugTag).d("Nearby items visible in list: ${withVisibility.filter { item -> item.visibleInList }.map { it.name }}")
            carSearchRepository.setSearchNearbyFeatureItems(withVisibility)
        }

        return itemList.build()
    }

    private fun buildTrailItems(
        trails: List<RouteWithGeometry>,
    ): List<NearbyFeatureItem> {
        // A trail is dropped when its route, the map surface, its name or its start point is
        // missing, so the list can hold fewer items than were emitted.
        return trails.mapNotNull {
            // The distance uses the camera centre, not the user's location; Turf returns
            // kilometres by default, which are then converted, so 1.609 km becomes about 1 mile.
            it.route?.let { carTrailItem ->
                onxCarContext.mapboxCarMap.carMapSurface?.mapSurface?.let { mapSurface ->
                    carTrailItem.name?.let { name ->
                        getTrailStartPoint(carTrailItem)?.let { trailStartPoint ->
                            NearbyFeatureItem(
                                name = name,
                                type = MarkupType.ROUTE,
                                startPoint = trailStartPoint,
                                distanceToStart = com.galrotra.core.measurement.geometry.Distance(
                                    TurfMeasurement.distance(
                                        mapSurface.getMapboxMap().cameraState.center,
                                        trailStartPoint,
                                    ),
                                    DistanceUnit.KILOMETER,
                                ).convertTo(DistanceUnit.MILE).value,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun buildNearbyFeatureRowItems(
        nearbyFeature: NearbyFeatureItem,
        position: Int,
    ): Row {
        // The MarkupType enum name is lowercased and then capitalised, so ROUTE shows as Route in
        // the subtitle and the destination.
        val formattedType = nearbyFeature.type.name.lowercase()
        val typeDisplayName = formattedType.capitalizeFirstLetter()
        val subtitle =
            SpannableString("  to $typeDisplayName").apply {
                // The DistanceSpan covers the first of the two leading spaces, which the host
                // replaces with the formatted distance, giving text such as "0.8 mi to Route".
                setSpan(
                    DistanceSpan.create(Distance.create(nearbyFeature.distanceToStart, Distance.UNIT_MILES)),
                    0,
                    1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            }
        return Row.Builder()
            .setTitle(nearbyFeature.name)
            .addText(subtitle)
            .setImage(
                position.nearbyItemListIcon(carContext),
            )
            .setEnabled(true)
            .setOnClickListener {
                // Navigation goes to the trail's first coordinate, not to the nearest point along
                // it.
                onxCarContext.pushToRoutePreviewScreen(
                    CarNavigationDestination.fromNearbyContent(
                        typeDisplayName,
                        nearbyFeature.name,
                        nearbyFeature.startPoint,
                    ),
                )
            }
            .build()
    }

    private fun getTrailStartPoint(route: RouteWithGeometry.Route): Point? {
        // MultiLineString is tried first and its lines are flattened, so the start is the first
        // point of the first line.
        val pointList = try {
            (route.geometry as MultiLineString).coordinates().flatten()
        } catch (_: ClassCastException) {
            // A geometry that is neither type yields null, so buildTrailItems drops that trail.
            try {
                (route.geometry as LineString).coordinates()
            } catch (_: ClassCastException) {
                Timber.tag(debugTag).d("Failed to cast track/route as LineString or MultiLineString")
                null
            }
        }
        // Geometry with no coordinates also yields null here.
        return pointList?.firstOrNull()
    }

    companion object {
        /**
         * Caps the rows built from one emission.
         */
        private const val ITEM_LIST_SIZE_LIMIT = 30
    }
}
