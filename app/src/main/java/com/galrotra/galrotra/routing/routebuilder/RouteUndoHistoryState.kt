package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.routing.routebuilder.model.PreviewWaypoint
import com.galrotra.galrotra.routing.routebuilder.model.UndoHistoryEntry
import com.galrotra.routing.domain.model.Route
import kotlin.Pair

/** The route builder's undo history, oldest step first. */
internal data class RouteUndoHistoryState(val history: List<UndoHistoryEntry> = emptyList())

// ---------------------------------------------------------------------------------------
//  History Modifications
// ---------------------------------------------------------------------------------------

internal fun RouteUndoHistoryState.addPointsEntry(points: List<PreviewWaypoint>): RouteUndoHistoryState {
    // History is append-only through copy, and the last entry is always the newest.
    val entry = UndoHistoryEntry.PointsEntry(points)
    return copy(history = history + entry)
}

// TODO: account for warnings? Stale/Invalid/other reconciled points

internal fun RouteUndoHistoryState.addExistingRouteEntry(route: Pair<Route, ElevationProfile?>): RouteUndoHistoryState {
    return copy(history = history + UndoHistoryEntry.ExistingRouteEditEntry(route))
}

internal fun RouteUndoHistoryState.addRouteEntry(route: Pair<Route, ElevationProfile?>): RouteUndoHistoryState {
    // Only the first waypoint of the first leg is used. It counts as snapped unless
    // freeUnsnappedWaypoints is exactly true, so null also counts as snapped.
    val routeWaypoint = route.first.legs.getOrNull(0)?.waypoints?.firstOrNull()?.toLocation()?.toONXPoint()?.let { point ->
        PreviewWaypoint(point, route.first.options.freeUnsnappedWaypoints != true)
    }
    // When the route is the first entry, the start waypoint is recorded before it. Undoing the
    // route then leaves the start point instead of an empty history.
    val baseHistory = if (history.isEmpty() && routeWaypoint != null) {
        history + UndoHistoryEntry.PointsEntry(listOf(routeWaypoint))
    } else {
        history
    }

    return copy(history = baseHistory + UndoHistoryEntry.RouteEntry(route))
}

/**
 * dropLast on an empty history returns an empty list, so undo then does nothing.
 */
internal fun RouteUndoHistoryState.undo(): RouteUndoHistoryState = copy(history = history.dropLast(1))

internal fun RouteUndoHistoryState.lastEntryOrNull(): UndoHistoryEntry? = history.lastOrNull()

/**
 * Steps inside or past an Existing Route can be removed. Unsaved undo steps
 * can be popped. This convenience method accounts for invariants where a valid
 * ExistingRouteEdit must be present in the history.
 */
internal fun RouteUndoHistoryState.hasUndoSteps(): Boolean = when {
    history.isEmpty() -> false
    // A lone ExistingRouteEditEntry is the base of an edit, not an undoable step.
    history.size == 1 && history[0] is UndoHistoryEntry.ExistingRouteEditEntry -> false
    else -> true
}
