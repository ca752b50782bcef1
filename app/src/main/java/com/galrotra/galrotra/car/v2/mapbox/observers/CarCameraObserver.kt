/*
 * Drives the car map's camera from three mode flags: followEnabled, isNavigating and searchNearby.
 * The surface is held only between onAttached and onDetached, and every camera move goes through
 * the map getter, so calls made with no surface attached do nothing. Framing a nearby search or a
 * route preview turns following off until toggleFollowCameraEnabled turns it back on.
 */
package com.galrotra.galrotra.car.v2.mapbox.observers

import android.location.Location
import com.galrotra.common.data.dtos.MapView
import com.galrotra.common.geometry.toPoint
import com.galrotra.galrotra.car.v2.autodrive.AutoDriveLocationProviderV2
import com.galrotra.galrotra.car.v2.data.CarNavigationRepository
import com.galrotra.galrotra.car.v2.data.CarSearchRepository
import com.galrotra.galrotra.car.v2.debug.AACameraToggleFollowSources
import com.galrotra.galrotra.car.v2.domain.AddLocationPuckUseCase
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.map.mapboxnext.OnxLocationProvider
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.map.location.MapLocationConsumer
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The car map's camera: it follows the user (closer while navigating), frames a route preview,
 * zooms out around the user for a nearby search, and tilts for the perspective view.
 */
class CarCameraObserver(
    private val context: ONXCarContext,
    private val addLocationPuckUseCase: AddLocationPuckUseCase,
    private val autoDriveLocationProvider: AutoDriveLocationProviderV2,
    private val carNavigationRepository: CarNavigationRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val carSearchRepository: CarSearchRepository,
    private val trackRepository: TrackRepository,
    private val locationProvider: OnxLocationProvider,
) : OnXCarMapObserver {

    private var surface: MapboxCarMapSurface? = null
    /**
     * Set by setSearchNearby; it lets onAttached restore the nearby framing on a surface that is
     * attached later.
     */
    private var searchNearby = false

    /**
     * Reset to false on detach and when the search is turned off, so it only reports framing on
     * the current surface.
     */
    private val _searchingNearbyCameraSet = MutableStateFlow(false)

    /** True once the camera frames the user's surroundings for a nearby search. */
    val searchingNearbyCameraSet: StateFlow<Boolean> = _searchingNearbyCameraSet.asStateFlow()

    var followEnabled = true
        private set
    var isNavigating = false
        private set

    /** Whether the camera follows the auto drive's simulated location rather than the device's. */
    var followsAutoDrive = false
        private set

    private val map: MapboxMap? get() = surface?.mapSurface?.getMapboxMap()

    override fun onAttached(mapboxCarMapSurface: MapboxCarMapSurface) {
        surface = mapboxCarMapSurface
        // A pending nearby search wins over following; with neither, the camera is left where it
        // is.
        if (searchNearby) toggleSearchNearbyCameraEnabled() else if (followEnabled) centerOnCurrentLocation()
    }

    override fun onDetached(mapboxCarMapSurface: MapboxCarMapSurface) {
        surface = null
        _searchingNearbyCameraSet.value = false
    }

    fun setSearchNearby(enabled: Boolean) {
        searchNearby = enabled
        if (!enabled) _searchingNearbyCameraSet.value = false
    }

    /** Frames the user's surroundings (or the map's centre, with no location) for a nearby search. */
    fun toggleSearchNearbyCameraEnabled() {
        // With no surface, or no nearby search, this returns without touching followEnabled or the
        // flag.
        val map = map ?: return
        if (!searchNearby) return
        followEnabled = false
        // Falls back to the current camera centre when no location is known, so the zoom still
        // changes to 11.
        val center = carNavigationRepository.getCurrentLocation()?.toPoint() ?: map.cameraState.center
        map.setCamera(CameraOptions(center = center, zoom = SEARCH_NEARBY_ZOOM))
        _searchingNearbyCameraSet.value = true
    }

    fun setAutoDriveLocationProvider() {
        followsAutoDrive = true
    }

    fun togglePitch(mapView: MapView) {
        // PERSPECTIVE tilts to 60 degrees; NORTH_UP flattens the tilt and sets the bearing to 0;
        // any other view flattens the tilt and leaves the bearing as it is, because a null bearing
        // is not applied.
        map?.setCamera(
            CameraOptions(
                pitch = if (mapView == MapView.PERSPECTIVE) PERSPECTIVE_PITCH else 0.0,
                bearing = if (mapView == MapView.NORTH_UP) 0.0 else null,
            ),
        )
    }

    /** Keeps the camera on each new location while it follows the user, until cancelled. */
    suspend fun cameraCenteredOnLocation(scope: CoroutineScope) {
        val consumer = object : MapLocationConsumer {
            override fun onLocation(location: Location) {
                // Locations that arrive while following is off are dropped, not queued; each
                // accepted one moves to the main dispatcher before it touches the camera.
                if (followEnabled) scope.launch(mainDispatcher) { center(location.toPoint()) }
            }
        }
        locationProvider.registerLocationConsumer(consumer)
        // The consumer stays registered until the calling coroutine is cancelled; finally
        // unregisters it even then.
        try {
            awaitCancellation()
        } finally {
            locationProvider.unRegisterLocationConsumer(consumer)
        }
    }

    /** Frames [points] (a route to preview); none lets the camera follow again. */
    fun setRoutesPreviewFocus(points: List<Point>) {
        // An empty list returns before followEnabled is touched, so the camera keeps whatever mode
        // it had.
        if (points.isEmpty()) return
        followEnabled = false
        // The centre is the plain mean of the longitudes and of the latitudes, so (-110, 45) and
        // (-112, 47) give (-111, 46); the zoom is not changed.
        val center = Point.fromLngLat(points.map { it.longitude() }.average(), points.map { it.latitude() }.average())
        map?.setCamera(CameraOptions(center = center))
    }

    /**
     * Both flags are stored even when following is off, so a later centring uses the zoom for the
     * navigation state set here.
     */
    fun toggleFollowCameraEnabled(followEnabled: Boolean, isNavigating: Boolean, source: AACameraToggleFollowSources) {
        Timber.d("AAv2: follow camera $followEnabled, navigating $isNavigating, from $source")
        this.followEnabled = followEnabled
        this.isNavigating = isNavigating
        if (followEnabled) centerOnCurrentLocation()
    }

    private fun centerOnCurrentLocation() {
        carNavigationRepository.getCurrentLocation()?.let { center(it.toPoint()) }
    }

    private fun center(point: Point) {
        // Zoom 16 while navigating and 13 otherwise: toggleFollowCameraEnabled(true, true, ...)
        // centres at zoom 16.
        map?.setCamera(CameraOptions(center = point, zoom = if (isNavigating) NAVIGATING_ZOOM else FOLLOW_ZOOM))
    }

    private companion object {
        const val SEARCH_NEARBY_ZOOM = 11.0
        const val FOLLOW_ZOOM = 13.0
        const val NAVIGATING_ZOOM = 16.0
        const val PERSPECTIVE_PITCH = 60.0
    }
}
