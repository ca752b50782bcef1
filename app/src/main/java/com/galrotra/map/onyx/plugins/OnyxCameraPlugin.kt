/*
 * Adapts the Onyx map camera to the shared camera plugin contract, reading the map from the view
 * on every access. Only point positions reach the map, through flyTo. Other position kinds, zoom
 * requests, and bearing and pitch resets call OnyxStub(). The setters store the tilt and compass
 * flags and the two listeners in fields, and camera reports a position built from the fixed
 * center.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.CameraPlugin
import com.galrotra.onyx.OnyxException
import com.galrotra.onyx.api.Map

import timber.log.Timber

class OnyxCameraPlugin(private val onyxView: OnxOnyxView) : CameraPlugin {

    companion object {
        private val DEFAULT_POSITION = ONXPoint(39.8333333, -98.585522, 1000L)
        private val DEFAULT_ZOOM = ONXZoomLevel.fromLevel(4)
        private val DEFAULT_CAMERA = ONXCameraPosition.Point(DEFAULT_POSITION, DEFAULT_ZOOM)
    }

    /**
     * Read through the view on each access rather than stored, so it always matches onyxView.map.
     */
    private val map: Map
        get() = onyxView.map

    override var isAllowRotationByPinch: Boolean = false
    private var isAllowTilt: Boolean = false
    private var isCompassEnabled: Boolean = false
    override var bearing: Double = 0.0
        private set
    override var tilt: Double = 0.0
        private set
    override var zoomLevel: ONXZoomLevel? = null
        private set
    /**
     * Fixed at (0.0, 0.0) and never reassigned; the camera getter wraps it.
     */
    override val center: ONXPoint = ONXPoint(0.0, 0.0)
    private val tag = "OnyxCameraPlugin"
    private var mCameraTrackingChangedlistener: ((track: MapViewMode, origin: AnalyticsEvent.MarketingOrigin) -> Unit)? =
        null
    private var mCompassClickedListener: ((track: MapViewMode, origin: AnalyticsEvent.MarketingOrigin) -> Unit)? =
        null

    override fun setAllowTilt(isAllowTilt: Boolean) {
        this.isAllowTilt = isAllowTilt
    }

    override fun setCompassEnabled(isCompassEnabled: Boolean) {
        this.isCompassEnabled = isCompassEnabled
    }

    /**
     * For a Point, flyTo gets longitude before latitude, each narrowed to Float, with zoom pinned
     * at 14 and the given animationDuration. shouldAnimate and onCameraMoveCompleted are not read,
     * so the callback never fires here.
     */
    override fun setCameraPosition(
        position: ONXCameraPosition,
        shouldAnimate: Boolean,
        animationDuration: Int,
        onCameraMoveCompleted: (() -> Unit)?
    ) {
        Timber.Forest.tag(tag).i(position.toString())
        when (position) {
            is ONXCameraPosition.Point -> {
                // An OnyxException from flyTo is logged and swallowed, so the caller gets no
                // failure signal. Example: a Point at latitude 39.8333333 and longitude -98.585522
                // becomes flyTo(-98.58552f, 39.833332f, 14f, animationDuration).
                try {
                    map.camera.flyTo(
                        position.point.longitude.toFloat(),
                        position.point.latitude.toFloat(),
                        14f,
                        animationDuration,
                    )
                } catch (e: OnyxException) {
                    Timber.e(e)
                }
            }

            is ONXCameraPosition.PointWithOffset -> OnyxStub()
            is ONXCameraPosition.Bounds -> OnyxStub()
        }
    }

    override fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((newZoom: Int) -> Unit)?) {
        OnyxStub()
    }

    override val camera: ONXCameraPosition
        get() {
            OnyxStub()
            return ONXCameraPosition.Point(center)
        }

    override fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        OnyxStub()
    }

    override fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        OnyxStub()
    }

    /**
     * Returns 0.0 for any bounds without consulting the map.
     */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double {
        return 0.0
    }

    override fun resetRotationAngle() {
        OnyxStub()
    }

    override fun resetTiltAngle() {
        OnyxStub()
    }

    override fun setCameraTrackingChangedListener(listener: ((track: MapViewMode, origin: AnalyticsEvent.MarketingOrigin) -> Unit)) {
        mCameraTrackingChangedlistener = listener
    }

    override fun setCompassClickedListener(listener: ((track: MapViewMode, origin: AnalyticsEvent.MarketingOrigin) -> Unit)) {
        mCompassClickedListener = listener
    }

    override fun setCompassMargins(compassMargins: CompassMargins) {
        OnyxStub()
    }


}
