/*
 * Keeps the map's camera, location marker and tracking layer in step with the driving-mode view
 * model. setupDrivingModeObservers first loads the location-permission fragment and enables the
 * driving-mode setting on the location plugin. It then launches five collectors, each active only
 * while the activity is at least STARTED. Symbol and style values go to the collector classes,
 * state changes and recenter events go to setCameraPosition, and the compass flag goes to the
 * camera plugin. The map view is read again through the getter on every use, so when it is null
 * each step does nothing.
 */
package com.galrotra.galrotra.drivingmode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import kotlinx.coroutines.launch

class DrivingModeMainComponent(
    private val mapViewGetter: () -> ONXGenericMap?,
    private val mainActivity: MainActivity,
    private val mapViewModel: MapViewModel,
    private val drivingModeViewModel: DrivingModeViewModel
) {
    /**
     * Calls the getter on every use rather than caching its result, so callers must expect null
     * whenever no map exists.
     */
    fun getMapView(): ONXGenericMap? {
        return mapViewGetter()
    }

    fun setCameraPosition(
        drivingModeState: DrivingModeState,
        forceCenterOnLocation: Boolean = false
    ) {
        getMapView()?.run {
            // The view mode stays FREE while the camera moves; the state's own mode is applied
            // only in the completion callback below.
            mapViewModel.setMapViewMode(MapViewMode.FREE)
            // NONE turns the driving-mode flag and snapping off; every other state turns them
            // on.
            if (drivingModeState == DrivingModeState.NONE) {
                getMapView()?.locationPlugin?.setInDrivingMode(false)
                trackingPlugin.enableSnapping(enable = false)
            }

            if (drivingModeState != DrivingModeState.NONE) {
                getMapView()?.locationPlugin?.setInDrivingMode(true)
                trackingPlugin.enableSnapping(enable = true)
            }
            // The camera moves only inside this callback, so until a location arrives the view
            // mode remains FREE.
            locationPlugin.getLocationWhenAvailable { location ->
                val center = when {
                    // A forced recenter wins even in NONE: a recenter event centers on the
                    // location, while a plain NONE state keeps the current center.
                    forceCenterOnLocation -> { location.toONXPoint() }
                    drivingModeState == DrivingModeState.NONE -> { cameraPlugin.center }
                    else -> { location.toONXPoint() }
                }
                // A null zoom or bearing in the state keeps the camera's current value; pitch has
                // no such fallback, so a null pitch passes null.
                val zoomLevel = drivingModeState.zoomLevel ?: cameraPlugin.zoomLevel
                val cameraPitch = drivingModeState.cameraPitch
                val bearing = drivingModeState.bearing ?: cameraPlugin.bearing

                val cameraPosition =
                    ONXCameraPosition.Point(
                        point = center,
                        zoom = zoomLevel,
                        pitch = cameraPitch?.angle,
                        bearing = bearing
                    )

                mapViewModel.requestCameraPosition(
                    cameraPosition,
                    animate = true,
                    animationDuration = 100,
                ) {
                    mapViewModel.setMapViewMode(drivingModeState.mapViewMode)
                }
            }
        }
    }

    fun setupDrivingModeObservers() {
        mainActivity.loadLocationPermissionFragment()

        // Set once, before any of the collectors below start.
        getMapView()?.locationPlugin?.setDrivingModeSettingEnabled(isDrivingModeEnabled = true)

        mainActivity.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
            // starts it again on return.
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drivingModeViewModel.trackSymbol
                    .collect(DrivingModeSymbolCollector(this, this@DrivingModeMainComponent))
            }
        }

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drivingModeViewModel.trackStyle
                    .collect(TrackingStyleCollector(this, this@DrivingModeMainComponent))
            }
        }

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drivingModeViewModel.drivingModeState.collect { state ->
                    setCameraPosition(state)
                }
            }
        }

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drivingModeViewModel.drivingModeRecenter.collect {
                    // Reuses the current state, so its zoom, pitch, bearing and view mode are kept
                    // and only the center moves to the location.
                    setCameraPosition(drivingModeViewModel.drivingModeState.value, forceCenterOnLocation = true)
                }
            }
        }

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                drivingModeViewModel.driveModeCompass.collect { enabled ->
                    getMapView()?.cameraPlugin?.setCompassEnabled(enabled)
                }
            }
        }
    }

    companion object
}
