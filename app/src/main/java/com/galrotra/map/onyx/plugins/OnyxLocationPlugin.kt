/*
 * Connects the view's location provider to the location plugin interface. startLocationUpdates
 * registers a consumer and signals that permission was granted; pauseLocationUpdates unregisters
 * that consumer and resumeLocationUpdates registers it again. The consumer passes each location to
 * a list of one-shot callbacks while holding a lock on the plugin. Display, driving-mode, compass
 * and indicator members only call OnyxStub, and the query members return fixed values such as a
 * null location and FREE mode.
 */
package com.galrotra.map.onyx.plugins

import android.location.Location
import androidx.annotation.DrawableRes
import com.galrotra.map.MapViewMode
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.LocationPlugin
import java.util.concurrent.CopyOnWriteArrayList

class OnyxLocationPlugin(private val onyxView: OnxOnyxView) : LocationPlugin, OnyxStyleConcerned {
    /**
     * Lazy, so the view's provider is fetched on the first start, pause or resume rather than at
     * construction.
     */
    private val locationProvider: StatefulLocationProvider by lazy { onyxView.onxLocationProvider }
    /**
     * Copy-on-write, so iteration in the consumer walks a fixed snapshot even if the list changes
     * during a callback.
     */
    private val locationListeners = CopyOnWriteArrayList<(Location) -> Unit>()
    private val locationListener = object : MapLocationConsumer {
        override fun onLocation(location: Location) {
            // Locks on the plugin instance, so code that adds callbacks under the same lock cannot
            // slip one in between the run and the clear, where it would be dropped without
            // running.
            synchronized(this@OnyxLocationPlugin) {
                locationListeners.forEach { listener -> listener.invoke(location) }
                // Cleared after each delivery, so each callback waits for one location only: two
                // callbacks queued before a fix both get that fix, and neither sees the next one.
                locationListeners.clear()
            }
        }
    }

    override fun setPuckFlashlightEnabled(enabled: Boolean) {
        OnyxStub(false)
    }

    override fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean) {
        OnyxStub(false)
    }

    override fun setInDrivingMode(isDrivingMode: Boolean) {
        OnyxStub(false)
    }

    override fun setIsNavigating(navigating: Boolean) {
        OnyxStub(false)
    }

    override fun setDrivingModeSymbol(@DrawableRes dotId: Int) {
        OnyxStub(false)
    }

    override fun setLocationSymbol(@DrawableRes dotId: Int) {
        OnyxStub(false)
    }

    override fun setHeadingSymbol(@DrawableRes dotId: Int) {
        OnyxStub(false)
    }

    override fun startLocationUpdates() {
        locationProvider.registerLocationConsumer(locationListener)
        // Called after registration, so the consumer is already attached when the provider reacts
        // to the permission signal.
        locationProvider.onLocationPermissionGranted()
    }

    override fun pauseLocationUpdates() {
        locationProvider.unRegisterLocationConsumer(locationListener)
    }

    override fun resumeLocationUpdates() {
        // Re-registers the same consumer without repeating the permission signal, which only
        // startLocationUpdates sends.
        locationProvider.registerLocationConsumer(locationListener)
    }

    override fun onStyleLoaded() {}

    override val location: Location?
        get() {
            OnyxStub()
            return null
        }

    override fun getLocationWhenAvailable(callback: (Location) -> Unit) {
        OnyxStub()
    }

    override suspend fun getLocationWhenAvailableAsync(): Location {
        OnyxStub()
        return Location("")
    }

    override val currentMapViewMode: MapViewMode
        get() {
            OnyxStub()
            return MapViewMode.FREE
        }

    override fun setLocationUpdatesMode(
        mode: MapViewMode,
        resetRotationAngle: Boolean?,
        fullMapViewVisible: Boolean
    ) {
        OnyxStub(false)
    }

    override fun setCompassImageId(compassImageId: Int) {
        OnyxStub(false)
    }

    override fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) {
        OnyxStub()
    }

    override fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        OnyxStub()
    }

    override fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener) {
        OnyxStub()
    }

    override fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        OnyxStub()
    }

    override fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener) {
        OnyxStub()
    }
}
