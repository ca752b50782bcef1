/*
 * Reads the camera from the Mapbox map's cameraState on every access and moves it with setCamera,
 * so no camera values are cached here. Position requests become CameraOptions, and bounds are
 * turned into a center and a fitted zoom by getZoomForCameraBounds. The tilt rule, the compass
 * settings and the pinch-rotation flag are kept in fields, and only allowTilt affects later moves.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.camera

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.CompassMargins
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.ONXZoomLevel
import com.galrotra.map.plugins.CameraPlugin
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.tan

/**
 * The Mapbox map's camera: where it looks (center, zoom, bearing, tilt: the map's camera state),
 * moved by the positions the screens ask for. The stand-in renderer animates nothing, so a move
 * completes at once.
 */
class MbCameraPlugin(private val mapView: ONXMapboxView) : CameraPlugin {
    private val map get() = mapView.mapboxMap

    /**
     * cameraState.center is in longitude/latitude order, while ONXPoint takes latitude first.
     */
    override val center: ONXPoint get() = map.cameraState.center.let { ONXPoint(it.latitude(), it.longitude()) }
    private val zoom: Double get() = map.cameraState.zoom
    override val bearing: Double get() = map.cameraState.bearing
    override val tilt: Double get() = map.cameraState.pitch
    /**
     * When this is false, setCameraPosition drops any requested pitch.
     */
    private var allowTilt = true
    var compassMargins: CompassMargins? = null
        private set
    var isCompassEnabled = true
        private set
    override var isAllowRotationByPinch: Boolean = true

    override val zoomLevel: ONXZoomLevel? get() = ONXZoomLevel.fromLevel(zoom)

    override val camera: ONXCameraPosition? get() = ONXCameraPosition.Point(center, zoomLevel, tilt, bearing)

    override fun setCompassMargins(compassMargins: CompassMargins) {
        this.compassMargins = compassMargins
    }

    /** The zoom at which the bounds fill the map's width and height (in web mercator tiles of 512 pixels). */
    override fun getZoomForCameraBounds(position: ONXCameraPosition.Bounds): Double {
        val bounds = position.bounds
        // Dividing pixels by 512 gives the view size in tiles, which is the width of the whole
        // world at zoom 0. A view of zero size counts as 1 pixel.
        val width = max(mapView.width, 1) / TILE_SIZE
        val height = max(mapView.height, 1) / TILE_SIZE
        // The longitude span is a fraction of the world. The latitude span goes through mercatorY
        // because the projection stretches toward the poles.
        val lonSpan = abs(bounds.upperRight.longitude - bounds.lowerLeft.longitude) / 360.0
        val latSpan = abs(mercatorY(bounds.upperRight.latitude) - mercatorY(bounds.lowerLeft.latitude))
        // A fit needs 2^zoom * span <= size. A 1024-pixel width is 2 tiles and a 90-degree span is
        // 0.25, so zoomX = log2(2 / 0.25) = 3. A zero span yields MAX_ZOOM.
        val zoomX = if (lonSpan > 0) log2(width / lonSpan) else MAX_ZOOM
        val zoomY = if (latSpan > 0) log2(height / latSpan) else MAX_ZOOM
        // The tighter axis wins, and the result is then clamped to the range 0 to 22.
        return minOf(zoomX, zoomY, MAX_ZOOM).coerceAtLeast(0.0)
    }

    /**
     * Gives the mercator y in world units, with 0 at the equator. The difference between two
     * values is the latitude span.
     */
    private fun mercatorY(latitude: Double): Double = ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)

    override fun handleZoomRequested(zoomIn: Boolean, onZoomComplete: ((Int) -> Unit)?) {
        // Moves one whole step and stays within 0 to 22. The callback reads zoom after the set, so
        // zooming in from 14.7 reports 15.
        map.setCamera(CameraOptions(zoom = (zoom + if (zoomIn) 1 else -1).coerceIn(0.0, MAX_ZOOM)))
        onZoomComplete?.invoke(zoom.toInt())
    }

    override fun setCompassEnabled(enabled: Boolean) {
        isCompassEnabled = enabled
    }

    override fun setCameraTrackingChangedListener(listener: (trackingMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit) = Unit

    override fun setCompassClickedListener(listener: (trackingMode: MapViewMode, marketingOrigin: AnalyticsEvent.MarketingOrigin) -> Unit) = Unit

    override fun resetRotationAngle() {
        map.setCamera(CameraOptions(bearing = 0.0))
    }

    override fun setAllowTilt(allow: Boolean) {
        allowTilt = allow
        // Disallowing tilt also flattens the current pitch. Allowing it again leaves the pitch at
        // 0.
        if (!allow) resetTiltAngle()
    }

    override fun resetTiltAngle() {
        map.setCamera(CameraOptions(pitch = 0.0))
    }

    override fun zeroOutBearing(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        resetRotationAngle()
        cameraOperation?.invoke()
    }

    override fun zeroOutPitch(shouldAnimate: Boolean, cameraOperation: (() -> Unit)?) {
        resetTiltAngle()
        cameraOperation?.invoke()
    }

    override fun setCameraPosition(position: ONXCameraPosition, shouldAnimate: Boolean, animationDuration: Int, onCameraMoveCompleted: (() -> Unit)?) {
        // CameraOptions fields that are null leave that part of the camera unchanged. So a Point
        // without a zoom keeps the current zoom, and the pitch is withheld while tilt is off.
        when (position) {
            is ONXCameraPosition.Point -> map.setCamera(
                CameraOptions(position.point.toPoint(), position.zoom?.level?.toDouble(), position.bearing, position.pitch?.takeIf { allowTilt }),
            )
            is ONXCameraPosition.PointWithOffset -> map.setCamera(CameraOptions(position.point.toPoint(), position.zoom.level.toDouble()))
            is ONXCameraPosition.Bounds -> {
                val bounds = position.bounds
                // Takes the arithmetic midpoint: a lower-left of (10, 20) and an upper-right of
                // (30, 40) give a center of (20, 30).
                val center = ONXPoint((bounds.lowerLeft.latitude + bounds.upperRight.latitude) / 2, (bounds.lowerLeft.longitude + bounds.upperRight.longitude) / 2)
                map.setCamera(CameraOptions(center.toPoint(), getZoomForCameraBounds(position)))
            }
        }
        // Called straight after setCamera, because the move has already been applied.
        onCameraMoveCompleted?.invoke()
    }

    private fun ONXPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_ZOOM = 22.0
    }
}
