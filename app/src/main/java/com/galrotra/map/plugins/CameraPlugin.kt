/*
 * Declares the map camera contract. It reads zoom, center, bearing and tilt, and moves the camera
 * with optional animation. It also controls pinch rotation, tilt and the compass. Tracking-change
 * and compass-click listeners both receive the tracking mode with a marketing origin.
 */
package com.galrotra.map.plugins

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel

interface CameraPlugin : MapPlugin {
    val zoomLevel: ONXZoomLevel?

    /**
     * Nullable, unlike center, so callers must handle a missing camera.
     */
    val camera: ONXCameraPosition?

    val center: ONXPoint

    val bearing: Double

    fun setCompassMargins(compassMargins: CompassMargins)

    fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double

    /**
     * The completion callback is nullable and, when given, receives an Int.
     */
    fun handleZoomRequested(
        zoomIn: Boolean,
        onZoomComplete: ((Int) -> Unit)?,
    )

    var isAllowRotationByPinch: Boolean

    fun setCompassEnabled(enabled: Boolean)

    fun setCameraTrackingChangedListener(listener: (trackingMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit)

    fun setCompassClickedListener(listener: (trackingMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit)

    fun resetRotationAngle()

    val tilt: Double

    fun setAllowTilt(allow: Boolean)

    fun resetTiltAngle()

    /**
     * cameraOperation defaults to null here, while zeroOutPitch makes callers pass it explicitly,
     * even if null.
     */
    fun zeroOutBearing(
        shouldAnimate: Boolean,
        cameraOperation: (() -> Unit)? = null,
    )

    fun zeroOutPitch(
        shouldAnimate: Boolean,
        cameraOperation: (() -> Unit)?,
    )

    /**
     * Calls without extra arguments get no animation. animationDuration is 2000 unless passed, and
     * the completion callback is optional.
     */
    fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean = false,
        animationDuration: Int = 2000,
        onCameraMoveCompleted: (() -> Unit)? = null,
    )
}
