/*
 * Describes the states a map sketching session can be in, with one sealed subclass per state
 * holding the data that state needs. The create states and the off state hold nothing. The edit
 * and trim states hold values prefixed initial, while the view states hold the same kinds of
 * values without that prefix. Because the class is sealed, a when over it can be exhaustive, so a
 * new subclass must be handled by every such exhaustive when.
 */
package com.galrotra.galrotra.map

import com.mapbox.geojson.Feature
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.utils.AppConstants

sealed class SketchingMode {
    /**
     * Only this subclass is a data class, so it alone gets value equality and copy; the others
     * compare by identity, so two separately built SketchingModeOff instances are not equal.
     */
    data class RouteSketchingMode(val initialPoints: List<ONXGeometry.ONXPoint>) : SketchingMode()
    class CreateAreaSketchingMode() : SketchingMode()
    /**
     * Area states are the only ones that hold a fill colour next to the line colour.
     */
    class EditAreaSketchingMode(
        val initialPoints: List<ONXGeometry.ONXPoint>,
        val initialColor: RGBAColor,
        val initialFillColor: RGBAColor,
        val initialLineStyle: AppConstants.LineStyle,
        val initialLineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    class ViewAreaSketchingMode(
        val points: List<ONXGeometry.ONXPoint>,
        val color: RGBAColor,
        val fillColor: RGBAColor,
        val lineStyle: AppConstants.LineStyle,
        val lineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    class CreateLineSketchingMode() : SketchingMode()
    class EditLineSketchingMode(
        val initialPoints: List<ONXGeometry.ONXPoint>,
        val initialColor: RGBAColor,
        val initialLineStyle: AppConstants.LineStyle,
        val initialLineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    class ViewLineSketchingMode(
        val points: List<ONXGeometry.ONXPoint>,
        val color: RGBAColor,
        val lineStyle: AppConstants.LineStyle,
        val lineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    /**
     * Edit and trim track states hold the same four fields, so only the subclass type tells them
     * apart.
     */
    class EditTrackSketchingMode(
        val initialPoints: List<ONXGeometry.ONXPoint>,
        val initialColor: RGBAColor,
        val initialLineStyle: AppConstants.LineStyle,
        val initialLineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    class TrimTrackSketchingMode(
        val initialPoints: List<ONXGeometry.ONXPoint>,
        val initialColor: RGBAColor,
        val initialLineStyle: AppConstants.LineStyle,
        val initialLineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    class ViewTrackSketchingMode(
        val points: List<ONXGeometry.ONXPoint>,
        val color: RGBAColor,
        val lineStyle: AppConstants.LineStyle,
        val lineWeight: AppConstants.LineWeight
    ) : SketchingMode()

    /**
     * Holds a single Mapbox Feature instead of a point list and styling.
     */
    class WaypointSketchingMode(val waypointFeature: Feature) : SketchingMode()
    class SketchingModeOff() : SketchingMode()
}
