package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.routing.domain.model.Route

/** One step of the route builder's undo history. */
sealed class UndoHistoryEntry {
    /** The points placed so far. */
    data class PointsEntry(val points: List<PreviewWaypoint>) : UndoHistoryEntry()

    /** A route the routing service returned for the points, with its elevation profile. */
    data class RouteEntry(val route: Pair<Route, ElevationProfile?>) : UndoHistoryEntry()

    /** The saved route that an edit starts from. */
    data class ExistingRouteEditEntry(val route: Pair<Route, ElevationProfile?>) : UndoHistoryEntry()
}
