/*
 * Builds Mapbox GeoJSON for drawing a track from the points held by a MapboxSketcherPointHandler.
 * start stores the line styling and trimming data and passes the coordinates to the handler, and
 * stop clears them. Each read of trackSketchFeature rebuilds the collection from the handler's
 * current points. When trimming data is set and there are at least three points, it returns three
 * line features plus two trim handle points; otherwise it returns one styled line.
 */
package com.galrotra.galrotra.tracks.mapbox

import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.markups.data.entity.Track
import com.galrotra.galrotra.markups.sketch.MapboxSketcherPointHandler

class MapboxTrackSketcher {
    private val pointHandler = MapboxSketcherPointHandler<ONXPoint>()
    var lineColor: RGBAColor? = null
    var lineStyle: String? = null
    var lineWeight: String? = null
    private var showOutline = false
    /**
     * Colour for the two line features in the trimmed output that are not drawn in lineColor.
     */
    private val discardColor = RGBAColor.GRAY

    /**
     * When this is non-null, trackSketchFeature uses the trimmed layout, but only once at least
     * three points exist.
     */
    var trimmingData: ScrubbingData? = null

    /**
     * Called with the current points each time trackSketchFeature is read through the untrimmed
     * branch, never through the trimmed one.
     */
    var pointsChangedListener: ((List<ONXPoint>) -> Unit)? = null

    private val currentPoints: List<ONXPoint>
        get() = pointHandler.currentPoints

    val trackSketchFeature: FeatureCollection
        get() {
            val currentPoints = currentPoints
            val trimmingData = trimmingData
            if (trimmingData != null && currentPoints.size >= 3) {
                var trimStart = trimmingData.trimStart
                // An out-of-range start falls back to the first point: with 10 points, a trimStart
                // of 12 becomes 0.
                if (trimStart < 0 || trimStart > currentPoints.lastIndex) {
                    trimStart = 0
                }
                var trimEnd = trimmingData.trimEnd
                // The end falls back to the last index when it is negative, past the end or before
                // the start: with 10 points, trimStart 6 and trimEnd 4 give trimEnd 9.
                if (
                    trimEnd < 0 ||
                    trimEnd < trimStart ||
                    trimEnd > currentPoints.lastIndex
                ) {
                    trimEnd = currentPoints.lastIndex
                }
                // The subList bounds include the trim indices, so trimStart 3 yields points 0
                // through 3.
                var startPoints = currentPoints.subList(0, trimStart + 1)
                // When trimStart is 0 the prefix holds only one point, so that point is doubled to
                // give the line feature two coordinates.
                if (startPoints.size == 1) startPoints = startPoints + startPoints.first()
                val mainPoints = currentPoints.subList(0, trimEnd + 1)
                val endPoints = currentPoints.subList(0, currentPoints.size)

                val startFeature = Track.convertPropertiesToFeature(
                    endPoints,
                    discardColor,
                    lineStyle,
                    lineWeight
                )
                // Every line in the trimmed output sets showOutline to true, whatever the
                // showOutline field holds.
                startFeature.addProperty("drawLine", JsonPrimitive(true))
                startFeature.addProperty("showOutline", JsonPrimitive(true))

                val mainFeature = Track.convertPropertiesToFeature(
                    mainPoints,
                    lineColor,
                    lineStyle,
                    lineWeight
                )
                mainFeature.addProperty("drawLine", JsonPrimitive(true))
                mainFeature.addProperty("showOutline", JsonPrimitive(true))

                val endFeature =
                    Track.convertPropertiesToFeature(startPoints, discardColor, lineStyle, lineWeight)
                endFeature.addProperty("drawLine", JsonPrimitive(true))
                endFeature.addProperty("showOutline", JsonPrimitive(true))

                val startPoint = currentPoints[trimStart]
                val startPointFeature = Feature.fromGeometry(
                    Point.fromLngLat(
                        startPoint.longitude,
                        startPoint.latitude
                    )
                )
                startPointFeature.addProperty("point", JsonPrimitive("trimStartPoint"))
                // The handle radius is the numeric lineWeight plus 7.5: "3" gives 10.5, and a null
                // or non-numeric weight gives 7.5.
                startPointFeature.addProperty("radius", JsonPrimitive((lineWeight?.toDoubleOrNull() ?: 0.0) + 7.5))

                val endPoint = currentPoints[trimEnd]
                val endPointFeature = Feature.fromGeometry(
                    Point.fromLngLat(
                        endPoint.longitude,
                        endPoint.latitude
                    )
                )
                endPointFeature.addProperty("point", JsonPrimitive("trimEndPoint"))
                endPointFeature.addProperty("radius", JsonPrimitive((lineWeight?.toDoubleOrNull() ?: 0.0) + 7.5))

                // Features are listed as: the full track in discardColor, points up to trimEnd in
                // lineColor, points up to trimStart in discardColor, then the two handles.
                return FeatureCollection.fromFeatures(
                    listOf(
                        startFeature,
                        mainFeature,
                        endFeature,
                        startPointFeature,
                        endPointFeature
                    )
                )
            } else {
                // This getter has a side effect: the listener fires on every read, so repeated
                // reads notify repeatedly.
                pointsChangedListener?.invoke(currentPoints)
                val newFeature = Track.convertPropertiesToFeature(
                    currentPoints,
                    lineColor,
                    lineStyle,
                    lineWeight
                )
                newFeature.addProperty("drawLine", JsonPrimitive(true))
                // Only this branch uses the showOutline value passed to start.
                newFeature.addProperty("showOutline", JsonPrimitive(showOutline))

                return FeatureCollection.fromFeature(newFeature)
            }
        }

    fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData?
    ) {
        // Replaces all styling and trimming state; passing a null trimmingData selects the
        // single-line output.
        this.showOutline = showOutline
        this.lineColor = lineColor
        this.lineStyle = lineStyle
        this.lineWeight = lineWeight
        this.trimmingData = trimmingData
        pointHandler.start(coords)
    }

    /**
     * showOutline is left unchanged here and is only overwritten by the next start.
     */
    fun stop() {
        lineColor = null
        lineStyle = null
        lineWeight = null
        trimmingData = null
        pointHandler.stop()
    }
}
