/*
 * Draws one in-progress waypoint on a Mapbox style from a single GeoJSON source that feeds two
 * symbol layers: the pin and, beneath it, an optional highlight. addLayer must run first to create
 * the source. Until then, start and stop find no source and change nothing. start replaces the
 * source contents with the given feature and stop empties it, so both layers show or clear
 * together.
 */
package com.galrotra.galrotra.markups.waypoints.mapbox

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.concat
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.has
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.galrotra.galrotra.markups.waypoints.genericmap.WaypointSketcherPluginIF

/**
 * The map is fetched through the lambda on every call, and its sources and layers are those of
 * its style. When it or its style is null (not loaded yet), each method does nothing.
 */
class MapboxWaypointSketcherPluginImpl(private val mapbox: () -> MapboxMap?) : WaypointSketcherPluginIF {

    override fun addLayer(pinIconVerticalOffset: Float, highLightIconOffset: Float) {
        mapbox()?.style?.run {
            addSource(GeoJsonSource("sketchWaypoint"))

            val layer = SymbolLayer("sketchWaypointIcon", "sketchWaypoint")
            // literal(true) lets every feature in the source through.
            layer.setFilter(literal(true))
            // The image name comes from feature properties. For example, icon "Camp", background
            // "red" and foreground "white" give "waypoint_Camp_red_white", and a feature without
            // an icon gets "waypoint_Location_red_white". The offset is negated because Mapbox
            // treats positive y as downward, so the pin rises by pinIconVerticalOffset.
            layer.setProperties(
                iconImage(
                    concat(
                        switchCase(
                            Expression.has("icon"),
                            concat(literal("waypoint_"), get("icon")),
                            literal("waypoint_Location")
                        ),
                        literal("_"),
                        get("waypoint_background_color"),
                        literal("_"),
                        get("waypoint_foreground_color")
                    )
                ),
                iconAllowOverlap(true),
                iconIgnorePlacement(true),
                iconOffset(arrayOf(0f, -pinIconVerticalOffset))
            )
            addLayerBelow(layer, "callouts")

            val layerHighLight = SymbolLayer("sketchWaypointHighlight", "sketchWaypoint")
            // Drawn only for features that carry highlight_icon, whose value names the image
            // directly.
            layerHighLight.setFilter(has("highlight_icon"))
            layerHighLight.setProperties(
                iconImage(get("highlight_icon")),
                iconAllowOverlap(true),
                iconIgnorePlacement(true),
                iconOffset(arrayOf(0f, -highLightIconOffset))
            )
            // Placing it below the pin layer renders the highlight underneath the pin.
            addLayerBelow(layerHighLight, "sketchWaypointIcon")

        }
    }


    override fun start(sketchWaypointFeature: Feature) {
        // Update sketch features source
        val collection = FeatureCollection.fromFeature(sketchWaypointFeature)
        setSketchWaypointLayerJson(collection)
    }

    override fun stop() {
        // Clear sketch features source
        val collection = FeatureCollection.fromFeatures(arrayOf())
        setSketchWaypointLayerJson(collection)
    }

    /**
     * Looks the source up by id on each call, so it does nothing if addLayer never added it to the
     * current style.
     */
    private fun setSketchWaypointLayerJson(collection: FeatureCollection) {
        mapbox()?.style?.run {
            getSourceAs<GeoJsonSource>("sketchWaypoint")?.setGeoJson(collection)
        }
    }
}
