/*
 * Draws a track being sketched onto a Mapbox map through one GeoJSON source, "sketchTrack", which
 * four line layers and two circle layers read from. addLayer must run first to create that source
 * and stack the layers. After that, start, the setters and stop only replace the source's data.
 * Each change updates the wrapped sketcher's state and then pushes its whole feature collection,
 * while stop pushes an empty one. Points are converted between the two ONXPoint types in each
 * direction.
 */
package com.galrotra.galrotra.tracks.mapbox

import android.graphics.Color
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.map.ScrubbingData
import com.galrotra.galrotra.map.mapbox.ONXMapboxMapViewer
import com.galrotra.galrotra.tracks.genericmap.TrackSketcherPluginIF
import com.galrotra.geometry.ONXPoint

/**
 * Track sketcher plugin, which encapsulates [MapboxTrackSketcher] and adds layer to map.
 */
class MapboxTrackSketcherPluginImpl(private val mapbox: () -> MapboxMap?) : TrackSketcherPluginIF {

    /**
     * Created on first access, and every later call shares this one instance and its state.
     */
    private val trackSketcher by lazy { MapboxTrackSketcher() }

    /**
     * Adds necessary layers to map
     */
    override fun addLayer() {
        // trackSketcher layer
        mapbox()?.style?.apply {

            // GeoJsonSource
            addSource(GeoJsonSource("sketchTrack"))

            // line layer
            val sketchTrackLineStringOutlineLayer =
                LineLayer("sketchTrackLineStringOutline", "sketchTrack")
            // The outline shows only where a feature has both drawLine and showOutline set. It
            // ignores style, so a dashed or dotted line still gets an outline beneath it.
            sketchTrackLineStringOutlineLayer.setFilter(
                Expression.all(
                    Expression.get("drawLine"),
                    Expression.get("showOutline"),
                )
            )
            sketchTrackLineStringOutlineLayer.setProperties(
                *ONXMapboxMapViewer.markupStyleProperties.solidOutlineProperties()
            )
            // Anchors the stack below the layer with id callouts. Each following layer is added
            // above the one before it by id, so this call order gives, from bottom to top:
            // outline, solid, dash, dot, start circle, end circle.
            addLayerBelow(sketchTrackLineStringOutlineLayer, "callouts")

            // line layer
            val sketchTrackLineStringSolidLayer =
                LineLayer("sketchTrackLineStringSolid", "sketchTrack")
            // This layer takes every drawLine feature whose style is neither "dash" nor "dot", so
            // "solid", an empty string or any unknown value all draw here. For example, style
            // "dot" fails this filter and matches only the dot layer, so each line is drawn by
            // exactly one styled layer.
            sketchTrackLineStringSolidLayer.setFilter(
                Expression.all(
                    Expression.get("drawLine"),
                    Expression.not(
                        Expression.any(
                            Expression.eq(
                                Expression.get("style"),
                                Expression.literal("dash")
                            ),
                            Expression.eq(
                                Expression.get("style"),
                                Expression.literal("dot")
                            ),
                        )
                    ),
                )
            )
            sketchTrackLineStringSolidLayer.setProperties(
                *ONXMapboxMapViewer.markupStyleProperties.lineProperties()
            )
            addLayerAbove(sketchTrackLineStringSolidLayer, "sketchTrackLineStringOutline")

            // line layer
            val sketchTrackLineStringDashLayer =
                LineLayer("sketchTrackLineStringDash", "sketchTrack")
            sketchTrackLineStringDashLayer.setFilter(
                Expression.all(
                    Expression.get("drawLine"),
                    Expression.eq(Expression.get("style"), Expression.literal("dash")),
                )
            )
            sketchTrackLineStringDashLayer.setProperties(
                *ONXMapboxMapViewer.markupStyleProperties.lineProperties(),
                *ONXMapboxMapViewer.markupStyleProperties.dashedLineProperties(),
            )
            addLayerAbove(sketchTrackLineStringDashLayer, "sketchTrackLineStringSolid")

            // line layer
            val sketchTrackLineStringDotLayer =
                LineLayer("sketchTrackLineStringDot", "sketchTrack")
            sketchTrackLineStringDotLayer.setFilter(
                Expression.all(
                    Expression.get("drawLine"),
                    Expression.eq(Expression.get("style"), Expression.literal("dot")),
                )
            )
            sketchTrackLineStringDotLayer.setProperties(
                *ONXMapboxMapViewer.markupStyleProperties.lineProperties(),
                *ONXMapboxMapViewer.markupStyleProperties.dottedLineProperties(),
            )
            addLayerAbove(sketchTrackLineStringDotLayer, "sketchTrackLineStringDash")

            // Trim markers are chosen by the point property: "trimStartPoint" draws here and
            // "trimEndPoint" draws in the next layer. Each feature sets its own radius, and the
            // two layers differ only in fill color.
            val sketchTrackTrimStartCircleLayer =
                CircleLayer("sketchTrackTrimStartCircle", "sketchTrack")
            sketchTrackTrimStartCircleLayer.setFilter(
                Expression.eq(
                    Expression.get("point"),
                    Expression.literal("trimStartPoint")
                )
            )
            sketchTrackTrimStartCircleLayer.setProperties(
                PropertyFactory.circleColor(Color.parseColor("#65B604")),
                PropertyFactory.circleRadius(Expression.get("radius")),
                PropertyFactory.circleStrokeWidth(1.5f),
                PropertyFactory.circleStrokeColor(Color.WHITE)
            )
            addLayerAbove(sketchTrackTrimStartCircleLayer, "sketchTrackLineStringDot")

            val sketchTrackTrimEndCircleLayer =
                CircleLayer("sketchTrackTrimEndCircle", "sketchTrack")
            sketchTrackTrimEndCircleLayer.setFilter(
                Expression.eq(
                    Expression.get("point"),
                    Expression.literal("trimEndPoint")
                )
            )
            sketchTrackTrimEndCircleLayer.setProperties(
                PropertyFactory.circleColor(Color.parseColor("#C92800")),
                PropertyFactory.circleRadius(Expression.get("radius")),
                PropertyFactory.circleStrokeWidth(1.5f),
                PropertyFactory.circleStrokeColor(Color.WHITE)
            )
            addLayerAbove(sketchTrackTrimEndCircleLayer, "sketchTrackTrimStartCircle")
        }
    }

    /**
     * Start sketching given coordinates
     *
     * @param coords list of points to sketch
     * @param isClosed whether the shape is closed
     * @param lineColor the line color in [RGBAColor]
     * @param lineStyle the line style as a string, should be "solid", "dash" or "dot"
     * @param lineWeight the line weight represented as a string representing its width
     * @param data trimming data
     */
    override fun start(
        coords: List<ONXGeometry.ONXPoint>,
        isClosed: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        data: ScrubbingData?
    ) {
        // Copies latitude, longitude and altitude into the sketcher's own point type, then draws
        // at once.
        trackSketcher.start(coords.map { ONXPoint(it.latitude, it.longitude, it.altitude) }, isClosed, lineColor, lineStyle, lineWeight, data)
        redraw()
    }

    /**
     * Stop the track sketcher and remove all points from map.
     */
    override fun stop() {
        // Rather than redrawing, this sets an empty collection, so the map shows nothing whatever
        // state the sketcher keeps.
        trackSketcher.stop()
        // clear track data from mapbox track sketcher layer
        setSketchTrackLayerJson(FeatureCollection.fromFeatures(emptyArray()))
    }

    /**
     * Each setter changes one style value and redraws straight away, so no new start call is
     * needed.
     */
    override fun setLineColor(color: RGBAColor) {
        trackSketcher.lineColor = color
        redraw()
    }

    override fun setLineStyle(style: String) {
        trackSketcher.lineStyle = style
        redraw()
    }

    override fun setLineWeight(weight: String) {
        trackSketcher.lineWeight = weight
        redraw()
    }

    override fun setTrimmingData(trimmingData: ScrubbingData) {
        trackSketcher.trimmingData = trimmingData
        redraw()
    }

    override fun setPointsChangedListener(listener: (List<ONXGeometry.ONXPoint>) -> Unit) {
        // The caller receives ONXGeometry points, and a null altitude from the sketcher becomes
        // 0L. When the listener fires is up to the sketcher.
        trackSketcher.pointsChangedListener = { points -> listener(points.map { ONXGeometry.ONXPoint(it.latitude, it.longitude, it.altitude ?: 0L) }) }
    }

    /**
     * Redraw [trackSketcher] as needed
     */
    private fun redraw() {
        // Replaces the source data wholesale with the sketcher's current collection; nothing is
        // diffed.
        setSketchTrackLayerJson(trackSketcher.trackSketchFeature)
    }

    private fun setSketchTrackLayerJson(collection: FeatureCollection) {
        // If the map, its style or the sketchTrack source is missing, the update is skipped
        // silently, so calls made before addLayer draw nothing.
        mapbox()?.style?.apply {
            (this.getSourceAs<GeoJsonSource>("sketchTrack"))?.let { mapboxSketchSource ->
                mapboxSketchSource.setGeoJson(collection)
            }
        }
    }
}
