/*
 * Applies each driving-mode state to the map: it sets the location plugin's driving and navigating
 * flags, then moves the camera to suit that mode. States are dropped, with navigating turned off,
 * when the routing session has no route data or the state is null. The view mode is forced to FREE
 * before the camera request. The state's own mapViewMode is only applied in the request's finish
 * callback, so the mode switch happens after the camera move.
 */
package com.galrotra.galrotra.routing.onxnavigation

import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import kotlinx.coroutines.flow.FlowCollector

internal class DrivingModeCollector(
    private val component: OnXNavigationMainComponent
) : FlowCollector<DrivingModeState?> {
    override suspend fun emit(value: DrivingModeState?) {
        // ignore state updates when there is no route
        if (component.navigationRepositoryV2.routingSessionV2.value.data == null || value == null) {
            component.mapView?.locationPlugin?.setIsNavigating(false)
            return
        }
        // Without a map nothing below runs, so neither the flags nor the camera change.
        val map = component.mapView ?: return
        component.mapViewModel.setMapViewMode(MapViewMode.FREE)
        when (value) {
            DrivingModeState.NONE -> {
                component.mapView?.locationPlugin?.setInDrivingMode(false)
                component.mapView?.locationPlugin?.setIsNavigating(false)
            }

            DrivingModeState.FOLLOW_TOP_DOWN,
            DrivingModeState.FOLLOW_TILT,
            DrivingModeState.NORTH_UP -> {
                component.mapView?.locationPlugin?.setInDrivingMode(true)
                component.mapView?.locationPlugin?.setIsNavigating(true)
            }
        }
        // Awaited for every state, even NONE, so the camera request waits until a location is
        // available.
        val lastKnownLocation = map.internalMap.locationPlugin.getLocationWhenAvailableAsync()
        // NONE keeps the camera on its current center so leaving driving mode does not jump the
        // view. The three follow or north-up states recenter on the device's location.
        val pointOfReturnToCurrentLocation = if (DrivingModeState.NONE == value) {
            map.cameraPlugin.center
        } else {
            lastKnownLocation.toONXPoint()
        }
        // position the camera for the selected driving mode
        val position = ONXCameraPosition.Point(
            point = pointOfReturnToCurrentLocation,
            zoom = map.cameraPlugin.zoomLevel,
            pitch = value.cameraPitch?.angle,
            bearing = value.bearing ?: map.cameraPlugin.bearing
        )
        // When the state gives no bearing, the bearing falls back to the camera's current one, and
        // zoom is always kept.
        component.mapViewModel.requestCameraPosition(
            position = position,
            shouldUpdateAfterDelay = true,
            duration = 100,
            onFinishCallback = {
                component.mapViewModel.setMapViewMode(value.mapViewMode)
            }
        )
    }
}
