/*
 * Runs a go-to session toward one waypoint. It exposes the current and destination points as one
 * LiveData pair, and the overlay's visibility and alpha as another, each re-emitted when either
 * input changes. start tears down any earlier session, seeds both points and runs a GPS manager
 * that posts new points. stop clears it all.
 */
package com.galrotra.galrotra.navigation

import android.content.Context
import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.location.GpsLocationManager
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.markups.waypoints.Waypoint

class NavigationViewModel : ViewModel() {

    private var locationManager: GpsLocationManager? = null
    /**
     * Set by start and cleared by stop. It decides visibility, isNavigatingToWaypoint and whether
     * maybeRestart acts.
     */
    private var destinationWaypointUUID: String? = null

    private val _currentLocation: MutableLiveData<ONXPoint?> = MutableLiveData<ONXPoint?>().apply { setValue(null) }
    private val _destinationLocation: MutableLiveData<ONXPoint?> = MutableLiveData<ONXPoint?>().apply { setValue(null) }

    /**
     * Declared after both sources because property initializers run in order, so the sources
     * already exist when they are added.
     */
    val fromAndTo: MediatorLiveData<Pair<ONXPoint?, ONXPoint?>> = MediatorLiveData<Pair<ONXPoint?, ONXPoint?>>().apply {
        addSource(_currentLocation) { currentPoint -> value = Pair(currentPoint, _destinationLocation.value) }
        addSource(_destinationLocation) { destinationPoint -> value = Pair(_currentLocation.value, destinationPoint) }
    }

    private val _visible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }
    val alpha: MutableLiveData<Float> = MutableLiveData<Float>().apply { setValue(1f) }

    /**
     * The !! calls rely on _visible and alpha being seeded with false and 1f above; a null value
     * would throw.
     */
    val visibleAndAlpha: MediatorLiveData<Pair<Boolean, Float>> = MediatorLiveData<Pair<Boolean, Float>>().apply {
        addSource(_visible) { isVisible -> value = Pair(isVisible, alpha.value!!) }
        addSource(alpha) { alphaValue -> value = Pair(_visible.value!!, alphaValue) }
    }

    fun isNavigatingToWaypoint(waypoint: Waypoint) = waypoint.uuid == destinationWaypointUUID

    fun resetNavigationVisibility() {
        // postValue may be called from any thread. The view is visible only while a destination is
        // set.
        _visible.postValue(destinationWaypointUUID != null)
        alpha.postValue(1f)
    }

    fun start(context: Context, currentLocation: ONXPoint, waypoint: Waypoint) {
        stop()
        destinationWaypointUUID = waypoint.uuid

        // setValue needs the main thread. The destination arrives later through postValue once it
        // is fetched.
        _currentLocation.setValue(currentLocation)
        waypoint.fetchOnxPoint { point -> _destinationLocation.postValue(point) }

        locationManager = GpsLocationManager(context = context,
            timeIntervalMillis = 10000L,
            distanceIntervalMeters = 10,
            listener = object : GpsLocationManager.Listener {
                override fun onChanged(point: ONXPoint) {
                    _currentLocation.postValue(point)
                }

                // The raw Location callback is ignored; only ONXPoint updates feed the current
                // location.
                override fun onChanged(location: Location) {}

            }).apply {
            start()
        }
        resetNavigationVisibility()
        send(MarketingEvent.StartedGoTo)
    }

    /**
     * Acts only for the current destination. It refetches the point and restarts only when the
     * point differs from the stored destination, reusing the given current location.
     */
    fun maybeRestart(context: Context, currentLocation: ONXPoint, waypoint: Waypoint) {
        // If its not the waypoint we're currently navigating to
        if (waypoint.uuid != destinationWaypointUUID) {
            // Then don't restart nav
            return
        }
        // Otherwise, check if the waypoint location changed
        waypoint.fetchOnxPoint { point ->
            // It didn't change, don't restart nav
            if (point == _destinationLocation.value) return@fetchOnxPoint
            // Otherwise restart nav
            stop()
            start(context, currentLocation, waypoint)
        }
    }

    /**
     * sendEvent defaults to false, so the stops made inside start and maybeRestart do not log
     * StoppedGoTo.
     */
    fun stop(sendEvent: Boolean = false) {
        destinationWaypointUUID = null
        _currentLocation.setValue(null)
        _destinationLocation.setValue(null)
        locationManager?.stop()
        locationManager = null
        resetNavigationVisibility()
        if (sendEvent) send(MarketingEvent.StoppedGoTo)
    }

    /**
     * Pushes a location at once without waiting for GPS. Like start, it uses setValue and needs
     * the main thread.
     */
    fun forceUpdate(currentLocation: ONXPoint) {
        _currentLocation.setValue(currentLocation)
    }

    /**
     * Stops GPS updates so they do not outlive the ViewModel.
     */
    override fun onCleared() {
        locationManager?.stop()
        locationManager = null
        super.onCleared()
    }

}
