/*
 * Implements LocationPlugin without a map or location source: listener registration, symbol and
 * compass settings, driving and navigation flags and update control are all ignored, and the
 * readable state is fixed.
 */
package com.galrotra.map.nomap.plugins

import android.location.Location
import com.galrotra.map.MapViewMode
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.plugins.LocationPlugin

class NoMapLocationPlugin : LocationPlugin {
    /**
     * Returns at once with a newly constructed Location rather than suspending until a device fix
     * arrives.
     */
    override suspend fun getLocationWhenAvailableAsync(): Location = Location("")

    /**
     * Listeners are not stored, so add and remove calls need not be paired.
     */
    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        // no-op
    }

    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        // no-op
    }

    /**
     * Unlike the suspend version, this never calls back, so code waiting on the callback keeps
     * waiting.
     */
    override fun getLocationWhenAvailable(callback: (location: Location) -> Unit) {
        // no-op
    }

    override fun pauseLocationUpdates() {
        // no-op
    }

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        // no-op
    }

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        // no-op
    }

    override fun resumeLocationUpdates() {
        // no-op
    }

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) {
        // no-op
    }

    override fun setCompassImageId(compassImageId: Int) {
        // no-op
    }

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) {
        // no-op
    }

    override fun setDrivingModeSymbol(dotId: Int) {
        // no-op
    }

    override fun setHeadingSymbol(dotId: Int) {
        // no-op
    }

    override fun setInDrivingMode(isDrivingMode: Boolean) {
        // no-op
    }

    override fun setIsNavigating(navigating: Boolean) {
        // no-op
    }

    override fun setLocationSymbol(dotId: Int) {
        // no-op
    }

    override fun setLocationUpdatesMode(mode: MapViewMode, resetRotationAngle: Boolean?, fullMapViewVisible: Boolean) {
        // no-op
    }

    override fun setPuckFlashlightEnabled(enabled: Boolean) {
        // no-op
    }

    /**
     * Start, pause and resume all do nothing, so they need no particular order.
     */
    override fun startLocationUpdates() {
        // no-op
    }

    /**
     * Fixed at FREE; setLocationUpdatesMode does not change it.
     */
    override val currentMapViewMode: MapViewMode = MapViewMode.FREE

    /**
     * Null for the plugin's whole life, so callers must handle having no location.
     */
    override val location: Location? = null
}
