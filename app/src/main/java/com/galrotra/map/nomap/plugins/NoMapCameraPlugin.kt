/*
 * Implements CameraPlugin without a map: reads return fixed values at (0.0, 0.0) with no bearing,
 * tilt or zoom, and every command, setter and listener registration is ignored.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.plugins.CameraPlugin

class NoMapCameraPlugin : CameraPlugin {

    /**
     * A new Point camera at (0.0, 0.0) is built on each read; it does not follow
     * setCameraPosition.
     */
    override val camera: ONXCameraPosition
        get() = ONXCameraPosition.Point(ONXPoint(0.0, 0.0))

    override val center: ONXPoint
        get() = ONXPoint(0.0, 0.0)

    override fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) = Unit
    override fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) = Unit

    override val bearing: Double
        get() = 0.0

    override val tilt: Double
        get() = 0.0

    /**
     * Returns zoom 0.0 for any bounds, however small or large.
     */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double {
        return 0.0
    }

    /**
     * Null, so callers must handle a missing zoom level.
     */
    override val zoomLevel: ONXZoomLevel? = null

    /**
     * onZoomComplete is never invoked, so code waiting for the new zoom gets no callback.
     */
    override fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((zoom: Int) -> Unit)?) = Unit
    /**
     * Reads stay false after any write, because the setter discards the value.
     */
    override var isAllowRotationByPinch: Boolean
        get() = false
        set(value) = Unit

    override fun resetTiltAngle() = Unit
    override fun resetRotationAngle() = Unit
    override fun setCompassEnabled(value: Boolean) = Unit
    override fun setAllowTilt(value: Boolean) = Unit
    override fun setCompassMargins(compassMargins: CompassMargins) = Unit
    override fun setCompassClickedListener(listener: (mapMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit) = Unit
    override fun setCameraTrackingChangedListener(listener: (mapViewMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit) = Unit
    /**
     * onCameraMoveCompleted is never called, so work chained after the move does not run.
     */
    override fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean,
        animationDuration: Int,
        onCameraMoveCompleted: (() -> Unit)?
    ) = Unit
}
