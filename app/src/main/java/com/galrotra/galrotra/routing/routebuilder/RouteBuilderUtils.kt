package com.galrotra.galrotra.routing.routebuilder

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMisc
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.markups.ui.composables.LineStyleSelector
import com.galrotra.galrotra.markups.ui.composables.LineWeightSelector
import com.galrotra.galrotra.routing.routebuilder.model.FocusedPointState
import com.galrotra.galrotra.routing.routebuilder.model.PreviewWaypoint
import com.galrotra.galrotra.routing.routebuilder.ui.RouteBuilderDisplay
import com.galrotra.galrotra.routing.routebuilder.ui.RouteBuilderQuickStatDisplay
import com.galrotra.galrotra.tracks.fieldformatters.FormattedMaxMinPoint
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.Waypoint
import com.galrotra.routing.style.RouteColor
import com.galrotra.routing.style.RouteStyle
import com.galrotra.routing.style.RouteWeight
import com.galrotra.ui.compose.customcomposables.MarkupColorSelector
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Converts a RouteBuilderState object to a RouteBuilderDisplay. That UI is not connected
 * to all of our data here. So the display object is a combination of data to be consumed
 * by that UI to make it easier for state to propagate.
 */
internal fun RouteBuilderState.toDisplay(context: Context, unitSystem: UnitSystem): RouteBuilderDisplay =
    RouteBuilderDisplay(
        name = name.orEmpty(),
        elevationProfile = elevationProfile,
        currentDrawColor = color,
        currentLineWeight = weight,
        currentLineStyle = style,
        cardHeight = cardHeight,
        routeQuickStatDisplay = getRouteQuickStatsDisplay(elevationProfile, context, unitSystem),
        drawMode = drawMode,
        hasUserPoints = points.any(),
        canUndoHistory = routeUndoHistory.hasUndoSteps(),
        canSaveRoute = points.size > 1 && !name.isNullOrBlank(),
        userNotes = notes.orEmpty(),
        displayNameDialog = showDialog,
        weatherCondition = weatherConditions,
        is3D = is3D,
        basemapInfo = basemapInfo,
        locationButtonState = locationButtonState,
        isEditRouteMode = editExisting != null,
        isRoutableActivity = canRouteByActivity,
        activityType = activityType
    )

/**
 * Snaps the new point onto the route line and returns where it belongs among the user points, or
 * null when Turf gives no properties. Example: user points snap to segments [0, 5, 12] and the new
 * point to segment 7, so it goes in at position 2, between the second and third user points.
 */
internal fun insertUserPointIndex(userPoints: List<Point>, geometryPoints: List<Point>, pointToInsert: Point): Int? {
    val nearestPoint = TurfMisc.nearestPointOnLine(pointToInsert, geometryPoints, "metres")
    val properties = nearestPoint.properties() ?: return null
    val insertNewPointDistance = properties["dist"].asDouble
    val insertPointIndex = properties["index"].asInt

    // User points that Turf cannot snap get -1. That is below any insert index above 0, so the
    // search below passes over them.
    val userPointsRouteSnappedIndices = userPoints.map { point ->
        TurfMisc.nearestPointOnLine(point, geometryPoints, "centimeters")
            .properties()?.let { it["index"].asInt } ?: -1
    }

    // TODO: Handle 'equal' index case? If duplicate points then it wouldn't return an index.
    //       Otherwise, it would return one of the duplicates closest to the provided point
    //       even if those were not previously 'user' points
    // TODO: Does the turf algo handle cases where squiggling or not simple tracks. Probably not!
    //       Assume outbound for now and just choose the first point.
    return insertIndex(userPointsRouteSnappedIndices, insertPointIndex)
}

/**
 * Builds the quick stat display (distance, elevation gain and elevation loss)
 * from an elevation profile for UI purposes.
 */
internal fun getRouteQuickStatsDisplay(
    profile: ElevationProfile?,
    context: Context,
    unitSystem: UnitSystem
): RouteBuilderQuickStatDisplay {
    // Distance uses one decimal place. Each stat is null when the profile or that field is null.
    val distance = profile?.distance?.convertTo(unitSystem)?.getFormattedDistanceForApp(1)
    val gain = profile?.elevationGain?.let {
        FormattedMaxMinPoint.create(
            it.toFloat(),
            unitSystem
        )
    }

    val loss = profile?.elevationLoss?.let {
        FormattedMaxMinPoint.create(
            it.toFloat(),
            unitSystem
        )
    }
    return RouteBuilderQuickStatDisplay(
        formattedDistance = distance,
        formattedElevationGain = gain,
        formattedElevationLoss = loss
    )
}

/**
 * Options follow RouteBuilderDrawColor declaration order. If currentColor matches no entry, none
 * is selected.
 */
internal fun getRouteColorSelectors(currentColor: RGBAColor) =
    RouteBuilderDrawColor.entries.map { drawColorEntry ->
        MarkupColorSelector(
            markupColor = drawColorEntry.color,
            isSelected = drawColorEntry.color == currentColor
        )
    }

/**
 * Generates list of line weight options ordered as THIN, NORMAL, THICK for UI rendering.
 *
 * @param currentWeight The currently selected line weight.
 * @return List of LineWeightSelector with isSelected flag set based on currentWeight.
 */
internal fun getLineWeightSelectors(currentWeight: LineWeight): List<LineWeightSelector> {
    // Explicitly define order: THIN, NORMAL, THICK
    val orderedWeights = listOf(LineWeight.THIN, LineWeight.NORMAL, LineWeight.THICK)
    // If currentWeight is none of these three, no option is selected.
    return orderedWeights.map { weight ->
        LineWeightSelector(
            lineWeight = weight,
            isSelected = weight == currentWeight
        )
    }
}

/**
 * Generates list of line style options in LineStyle enum declaration order.
 *
 * @param currentStyle The currently selected line style.
 * @return List of LineStyleSelector with isSelected flag set based on currentStyle.
 */
internal fun getLineStyleSelectors(currentStyle: LineStyle): List<LineStyleSelector> {
    return LineStyle.entries.map { style ->
        LineStyleSelector(
            lineStyle = style,
            isSelected = style == currentStyle
        )
    }
}

internal fun defaultRouteName(): String {
    // Locale.US fixes the digits and AM/PM markers whatever the device locale. hh gives a 12-hour
    // clock.
    val text = LocalDateTime.now()
        .format(DateTimeFormatter.ofPattern("MM/dd/yy hh:mm a", Locale.US))
    return String.format(Locale.US, "Route %s", text)
}

/**
 * Maps app LineWeight enum to backend RouteWeight enum.
 *
 * @return RouteWeight suitable for backend API calls.
 */
internal fun LineWeight.toRouteWeight(): RouteWeight = when (this) {
    // Any LineWeight outside these three goes to NORMAL.
    LineWeight.THIN -> RouteWeight.THIN
    LineWeight.NORMAL -> RouteWeight.NORMAL
    LineWeight.THICK -> RouteWeight.THICK
    else -> RouteWeight.NORMAL
}

/**
 * Safely converts String (case-insensitive) to LineWeight enum.
 * Handles backend/database values that may be lowercase or uppercase.
 *
 * @return LineWeight enum, or NORMAL as safe fallback if parsing fails.
 */
internal fun String.toLineWeight(): LineWeight {
    return try {
        // valueOf throws on unknown names. uppercase() is locale-independent, so "thin" and "THIN"
        // both match.
        when (RouteWeight.valueOf(uppercase())) {
            RouteWeight.THIN -> LineWeight.THIN
            RouteWeight.NORMAL -> LineWeight.NORMAL
            RouteWeight.THICK -> LineWeight.THICK
        }
    } catch (_: Exception) {
        LineWeight.NORMAL // Safe fallback for invalid/unexpected values
    }
}

/**
 * Maps app LineStyle enum to backend RouteStyle enum.
 *
 * @return RouteStyle suitable for backend API calls.
 */
internal fun LineStyle.toRouteStyle(): RouteStyle = when (this) {
    LineStyle.SOLID -> RouteStyle.SOLID
    LineStyle.DOT -> RouteStyle.DOT
    LineStyle.DASH -> RouteStyle.DASH
}

/**
 * Safely converts String (case-insensitive) to LineStyle enum.
 * Handles backend/database values that may be lowercase or uppercase.
 *
 * @return LineStyle enum, or SOLID as safe fallback if parsing fails.
 */
internal fun String.toLineStyle(): LineStyle {
    return try {
        // Same parsing as toLineWeight. Unknown or empty strings fall back to SOLID.
        when (RouteStyle.valueOf(uppercase())) {
            RouteStyle.SOLID -> LineStyle.SOLID
            RouteStyle.DOT -> LineStyle.DOT
            RouteStyle.DASH -> LineStyle.DASH
        }
    } catch (_: Exception) {
        LineStyle.SOLID // Safe fallback for invalid/unexpected values
    }
}

/**
 * Maps app RGBAColor to backend RouteColor enum.
 * Unmapped colors default to BLACK for safety.
 *
 * @return RouteColor suitable for backend API calls.
 */
internal fun RGBAColor.toRouteColor(): RouteColor {
    return when (this) {
        RGBAColor.RED -> RouteColor.RED
        RGBAColor.BLUE -> RouteColor.BLUE
        // CYAN is the only color whose name differs from its RouteColor. Colors not listed here
        // fall back to BLACK.
        RGBAColor.CYAN -> RouteColor.LIGHT_BLUE
        RGBAColor.GREEN -> RouteColor.GREEN
        RGBAColor.BLACK -> RouteColor.BLACK
        RGBAColor.WHITE -> RouteColor.WHITE
        RGBAColor.PURPLE -> RouteColor.PURPLE
        RGBAColor.YELLOW -> RouteColor.YELLOW
        RGBAColor.BROWN -> RouteColor.BROWN
        RGBAColor.PINK -> RouteColor.PINK
        RGBAColor.ORANGE -> RouteColor.ORANGE
        else -> RouteColor.BLACK
    }
}

/**
 * Extracts per-waypoint snap status from routing response for preview (main) snap styling.
 * A waypoint is snapped iff snapRadius > 0.
 */
internal fun Route?.getPreviewWaypoints(): List<PreviewWaypoint>? {

    // Only the first leg is read. Waypoints dropped by mapNotNull shift later entries, so result
    // positions can differ from waypoint positions.
    return this?.legs?.getOrNull(0)?.waypoints?.mapNotNull { wp -> wp.toPreviewWaypoint() }
}

// Location is [longitude, latitude]; anything else is skipped
private fun Waypoint.toPreviewWaypoint(): PreviewWaypoint? {
    return takeIf { location.size == 2 }?.let { wp ->
        PreviewWaypoint(
            point = ONXPoint(latitude = wp.location[1].toDouble(), longitude = wp.location[0].toDouble()),
            isSnapped = wp.snapRadius > 0.0,
        )
    }
}

internal fun FocusedPointState.repositionAnnotation(
    reconciledPoints: List<PreviewWaypoint>?,
): FocusedPointState {
    return when (this) {
        is FocusedPointState.NewRouteDetails -> {
            // Only NewRouteDetails moves to the reconciled point at the same index. A null or
            // out-of-range index leaves the state unchanged.
            val i = index?.toInt() ?: return this
            val fixedPoint = reconciledPoints?.getOrNull(i) ?: return this
            FocusedPointState.NewRouteDetails(point = fixedPoint.point, index = i)
        }

        else -> this
    }
}

/**
 * Returns the first position whose snapped segment index is at or past insertIndex. Example: [0,
 * 5, 12] with 7 gives 2, and with 15 gives 2, so the new point still lands before the last point.
 * An empty list returns -1.
 */
private fun insertIndex(
    routeSnappedPointList: List<Int>,
    insertIndex: Int
): Int {
    // Inserting at the very beginning means we pass the start point and insert at idx 1
    if (insertIndex == 0) {
        // Position 0 holds the start point, so a point snapped to the first segment goes right
        // after it.
        return 1
    }

    routeSnappedPointList.forEachIndexed { index, routeSnappedIndex ->
        // find the first marked point for which the inserted point is <= than that point
        if (insertIndex <= routeSnappedIndex) {
            return index
        }
    }
    // No marked point lies past the inserted point
    return routeSnappedPointList.lastIndex
}
