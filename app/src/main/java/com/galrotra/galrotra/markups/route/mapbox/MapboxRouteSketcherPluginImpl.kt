/*
 * Connects a route sketcher to a Mapbox map style. addLayer creates the "sketchRoute" GeoJSON
 * source and the layers that draw it. Taps, dropped points, start, undo and stop change the
 * sketcher's state, and the resulting GeoJSON is then written into that source. The map and the
 * feature query layer are passed in as lambdas and fetched again on each call. Until addLayer has
 * run, getSourceAs finds nothing, so the safe-call chains skip every map update without an error.
 */
package com.galrotra.galrotra.markups.route.mapbox

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.geometryType
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.map.mapbox.layer.FeatureQueryGraphicsLayer
import com.galrotra.galrotra.markups.route.mapgeneric.RouteSketcherPluginIF
import com.galrotra.galrotra.utils.AppConstants

class MapboxRouteSketcherPluginImpl(
    val context: Context,
    val mapbox: () -> MapboxMap?,
    val featureQueryLayer: () -> FeatureQueryGraphicsLayer,
    private val toONXPointFromTapXY: (x: Float, y: Float) -> ONXPoint,
) : RouteSketcherPluginIF {

    /**
     * Set only by start and stop, and read only by isEnabled; onSingleTap and dropPoint do not
     * check it.
     */
    private var isEnabled: Boolean = false
    /**
     * Created on first use, so featureQueryLayer is invoked only then; the unit format lambda
     * reads shared preferences each time the sketcher calls it.
     */
    private val routeSketcher by lazy {
        MapboxRouteSketcher(featureQueryLayer.invoke()) {
            AppConstants.UnitFormat.fromSharedPreferences(context)
        }
    }

    override fun isEnabled() = isEnabled

    override fun addLayer() {
        mapbox()?.style?.run {
            addSource(GeoJsonSource("sketchRoute"))
            // The blue 4 px route line is drawn only for features whose drawLine property is true,
            // and is kept below the "callouts" layer.
            addLayerBelow(
                LineLayer("sketchRouteLineStringSolid", "sketchRoute").apply {
                    setFilter(
                        get("drawLine")
                    )
                    setProperties(
                        lineWidth(literal(4)),
                        lineColor(literal(RGBAColor.BLUE.toMapboxLiteral())),
                        lineJoin(Property.LINE_JOIN_ROUND)
                    )
                },
                "callouts"
            )
            // The 6 px white line sits directly under the 4 px blue one, which leaves (6 - 4) / 2
            // = 1 px of white edging on each side.
            addLayerBelow(
                LineLayer("sketchRouteLineStringSolidOutline", "sketchRoute").apply {
                    setFilter(
                        get("drawLine")
                    )
                    setProperties(
                        lineWidth(literal(6)),
                        lineColor(literal(RGBAColor.WHITE.toMapboxLiteral())),
                        lineJoin(Property.LINE_JOIN_ROUND)
                    )
                },
                "sketchRouteLineStringSolid"
            )
            // Vertices are drawn as blue circles with a white stroke, above the line, and only for
            // Point geometries.
            addLayerAbove(
                CircleLayer("sketchRouteLineStringDot", "sketchRoute").apply {
                    setFilter(
                        eq(geometryType(), literal("Point"))
                    )
                    setProperties(
                        circleColor(literal(RGBAColor.BLUE.toMapboxLiteral())),
                        circleStrokeWidth(1.0f),
                        circleStrokeColor(literal(RGBAColor.WHITE.toMapboxLiteral()))
                    )
                },
                "sketchRouteLineStringSolid"
            )
        }
    }

    /**
     * Converts screen coordinates to a map point, then redraws from the GeoJSON that the sketcher
     * hands to the callback.
     */
    override fun onSingleTap(x: Float, y: Float, appendPoint: Boolean) {
        routeSketcher.onSingleTap(toONXPointFromTapXY(x, y), appendPoint) { geoJson ->
            mapbox()?.style?.getSourceAs<GeoJsonSource>("sketchRoute")?.setGeoJson(geoJson.toString())
        }
    }

    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        routeSketcher.pointsChangedListener = listener
    }

    /**
     * Seeds the sketcher, then pushes its GeoJSON right away so the seeded route shows without a
     * tap.
     */
    override fun start(coords: List<ONXPoint>) {
        isEnabled = true
        routeSketcher.start(coords)
        mapbox()?.style?.getSourceAs<GeoJsonSource>("sketchRoute")
            ?.setGeoJson(routeSketcher.getCurrentGeoJson().toString())
    }

    /**
     * An empty FeatureCollection clears every sketch layer, because all of them read the same
     * source.
     */
    override fun stop() {
        isEnabled = false
        routeSketcher.stopSketching()
        mapbox()?.style?.getSourceAs<GeoJsonSource>("sketchRoute")
            ?.setGeoJson(JsonObject().apply {
                addProperty("type", "FeatureCollection")
                add("features", JsonArray())
            }.toString())
    }

    /**
     * Redraws only when the sketcher actually removed a segment, and returns that result to the
     * caller.
     */
    override fun undo(): Boolean {
        if(routeSketcher.removeLastSegment()) {
            mapbox()?.style?.getSourceAs<GeoJsonSource>("sketchRoute")
                ?.setGeoJson(routeSketcher.getCurrentGeoJson().toString())
            return true
        }
        return false
    }

    /**
     * Follows the same path as onSingleTap but takes a map point directly, with no screen
     * conversion.
     */
    override fun dropPoint(point: ONXPoint, appendPoint: Boolean) {
        routeSketcher.onSingleTap(point, appendPoint) { geoJson ->
            mapbox()?.style?.getSourceAs<GeoJsonSource>("sketchRoute")?.setGeoJson(geoJson.toString())
        }
    }

}
