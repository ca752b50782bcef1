/*
 * Converts between screen pixels and latitude/longitude through the Mapbox map's current camera;
 * every screen-to-place method ends in toONXPointFromScreenXY, and the reverse goes through
 * pixelForCoordinate.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.view.View
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.plugins.GeometryEnginePlugin
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate

/** Screen pixels to places and back on the Mapbox map, through the map's projection. */
class MbGeometryEnginePlugin(private val mapView: ONXMapboxView) : GeometryEnginePlugin {
    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint = toONXPointFromScreenXY(x, y)

    /**
     * Mapbox returns a Point in longitude/latitude order, which is reordered here into
     * ONXPoint(latitude, longitude).
     */
    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint =
        mapView.mapboxMap.coordinateForPixel(ScreenCoordinate(screenx.toDouble(), screeny.toDouble())).let { ONXPoint(it.latitude(), it.longitude()) }

    /**
     * view.x and view.y are the view's left and top within its parent, so a view at x = 100 with
     * width 40 gives screen x 120.
     */
    override fun toONXPointFromCenterOfView(view: View): ONXPoint =
        toONXPointFromScreenXY(view.x + view.width / 2f, view.y + view.height / 2f)

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint =
        mapView.mapboxMap.pixelForCoordinate(Point.fromLngLat(onxPoint.longitude, onxPoint.latitude)).let { ScreenPoint(it.x.toFloat(), it.y.toFloat()) }
}
