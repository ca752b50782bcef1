/*
 * Holds the user's location for the Mapbox map, fed by the view's location provider while this
 * object is registered as its consumer. startLocationUpdates and pauseLocationUpdates register and
 * unregister it, and isUpdating makes each take effect only once. Each fix is stored, handed to
 * every callback queued while no location existed, and used to complete the lifecycle's
 * locationReady. Display settings such as driving mode, navigation and the location symbol are
 * only recorded.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.location.Location
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.map.MapViewMode
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.plugins.LocationPlugin
import kotlinx.coroutines.CompletableDeferred

/**
 * The user's location on the Mapbox map: the puck follows the view's location provider while
 * updates run; the last location is kept, and those waiting for one get it when it comes. The
 * puck's look (symbols, driving mode, flashlight) is kept for the renderer.
 */
class MbLocationPlugin(private val mapView: ONXMapboxView) : LocationPlugin, MapLocationConsumer {
    /**
     * Null until the first onLocation; after that, getLocationWhenAvailable answers at once.
     */
    override var location: Location? = null
        private set
    override var currentMapViewMode: MapViewMode = MapViewMode.FREE
        private set
    /**
     * One-shot callbacks queued while location is null; onLocation empties the queue.
     */
    private val waiting = mutableListOf<(Location) -> Unit>()
    private val bearingListeners = mutableSetOf<OnMapIndicatorBearingChangedListener>()
    private val positionListeners = mutableSetOf<OnMapIndicatorPositionChangedListener>()
    var isUpdating = false
        private set
    var isDrivingMode = false
        private set
    var isNavigating = false
        private set
    var locationSymbol = 0
        private set

    override fun onLocation(location: Location) {
        this.location = location
        // The queue is copied and cleared before the callbacks run, so each callback runs once,
        // and a callback that touches the queue doesn't disturb the loop.
        waiting.toList().also { waiting.clear() }.forEach { it(location) }
        // Completing an already completed deferred does nothing, so only the first fix changes
        // locationReady.
        mapView.mapLifecycle.locationReady().complete(true)
    }

    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        bearingListeners += listener
    }

    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        positionListeners += listener
    }

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        bearingListeners -= listener
    }

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        positionListeners -= listener
    }

    override fun getLocationWhenAvailable(callback: (Location) -> Unit) {
        // let returns the callback's Unit, which is never null, so the callback is queued only
        // when location is null.
        location?.let(callback) ?: waiting.add(callback)
    }

    /**
     * Suspends until a location exists, and returns at once when one is already stored.
     */
    override suspend fun getLocationWhenAvailableAsync(): Location {
        val result = CompletableDeferred<Location>()
        getLocationWhenAvailable { result.complete(it) }
        return result.await()
    }

    override fun startLocationUpdates() {
        // Returning early keeps the consumer from being registered twice.
        if (isUpdating) return
        isUpdating = true
        mapView.onxLocationProvider.registerLocationConsumer(this)
    }

    override fun pauseLocationUpdates() {
        if (!isUpdating) return
        isUpdating = false
        mapView.onxLocationProvider.unRegisterLocationConsumer(this)
    }

    override fun resumeLocationUpdates() = startLocationUpdates()

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) = Unit

    override fun setCompassImageId(compassImageId: Int) = Unit

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) = Unit

    override fun setDrivingModeSymbol(dotId: Int) = Unit

    override fun setHeadingSymbol(dotId: Int) = Unit

    override fun setInDrivingMode(isDrivingMode: Boolean) {
        this.isDrivingMode = isDrivingMode
    }

    override fun setIsNavigating(navigating: Boolean) {
        isNavigating = navigating
    }

    override fun setLocationSymbol(dotId: Int) {
        locationSymbol = dotId
    }

    override fun setLocationUpdatesMode(mode: MapViewMode, resetRotationAngle: Boolean?, fullMapViewVisible: Boolean) {
        currentMapViewMode = mode
        // Only an explicit true resets the rotation; null and false leave it as it is.
        if (resetRotationAngle == true) mapView.cameraPlugin.resetRotationAngle()
    }

    override fun setPuckFlashlightEnabled(enabled: Boolean) = Unit
}
