/*
 * Declares the device location contract for the map. It starts, pauses and resumes updates, and
 * gets a location by callback or by suspending. Indicator position and bearing listeners are
 * registered in add/remove pairs. It also sets the puck symbols, driving and navigation state,
 * compass appearance, flashlight and the view mode.
 */
package com.galrotra.map.plugins

import android.location.Location
import androidx.annotation.DrawableRes
import com.galrotra.map.MapViewMode
import com.galrotra.map.location.OnMapIndicatorBearingChangedListener
import com.galrotra.map.location.OnMapIndicatorPositionChangedListener

interface LocationPlugin : MapPlugin {
    fun addIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener)

    fun addIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener)

    fun getLocationWhenAvailable(callback: (Location) -> Unit)

    /**
     * The return type is non-null, while the location property may be null.
     */
    suspend fun getLocationWhenAvailableAsync(): Location

    fun pauseLocationUpdates()

    fun removeIndicatorBearingChangedListeners(listener: OnMapIndicatorBearingChangedListener)

    fun removeIndicatorPositionChangedListeners(listener: OnMapIndicatorPositionChangedListener)

    fun resumeLocationUpdates()

    fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean)

    fun setCompassImageId(compassImageId: Int)

    fun setDrivingModeSettingEnabled(isDrivingModeEnabled: Boolean)

    fun setDrivingModeSymbol(@DrawableRes dotId: Int)

    fun setHeadingSymbol(dotId: Int)

    fun setInDrivingMode(isDrivingMode: Boolean)

    fun setIsNavigating(navigating: Boolean)

    fun setLocationSymbol(@DrawableRes dotId: Int)

    /**
     * resetRotationAngle is a nullable Boolean that defaults to true; fullMapViewVisible also
     * defaults to true.
     */
    fun setLocationUpdatesMode(
        mode: MapViewMode,
        resetRotationAngle: Boolean? = true,
        fullMapViewVisible: Boolean = true,
    )

    fun setPuckFlashlightEnabled(enabled: Boolean)

    fun startLocationUpdates()

    val currentMapViewMode: MapViewMode

    val location: Location?
}
