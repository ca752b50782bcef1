package com.galrotra.galrotra.map.mapboxnext.plugins

import android.view.View
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.plugins.GeometryEnginePlugin
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/**
 * Screen pixels to places and back on the Mapbox map, in web mercator around the camera's center
 * at its zoom (tiles of 512 pixels), unrotated.
 */
class MbGeometryEnginePlugin(private val mapView: ONXMapboxView) : GeometryEnginePlugin {
    private val worldSize: Double get() = TILE_SIZE * 2.0.pow(mapView.cameraPlugin.zoomLevel?.level ?: 0)

    private fun toWorld(point: ONXPoint): Pair<Double, Double> {
        val x = (point.longitude + 180) / 360 * worldSize
        val y = (1 - ln(tan(PI / 4 + Math.toRadians(point.latitude) / 2)) / PI) / 2 * worldSize
        return x to y
    }

    private fun fromWorld(x: Double, y: Double): ONXPoint {
        val longitude = x / worldSize * 360 - 180
        val latitude = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * y / worldSize))) - PI / 2)
        return ONXPoint(latitude, longitude)
    }

    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint = toONXPointFromScreenXY(x, y)

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint {
        val (centerX, centerY) = toWorld(mapView.cameraPlugin.center)
        return fromWorld(centerX + screenx - mapView.width / 2.0, centerY + screeny - mapView.height / 2.0)
    }

    override fun toONXPointFromCenterOfView(view: View): ONXPoint =
        toONXPointFromScreenXY(view.x + view.width / 2f, view.y + view.height / 2f)

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint {
        val (centerX, centerY) = toWorld(mapView.cameraPlugin.center)
        val (x, y) = toWorld(onxPoint)
        return ScreenPoint((x - centerX + mapView.width / 2.0).toFloat(), (y - centerY + mapView.height / 2.0).toFloat())
    }

    private companion object {
        const val TILE_SIZE = 512.0
    }
}
