package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.route.Route
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.tracks.Track

/**
 * Makes the markup of a stored model's kind.
 */
object MarkupFactory {
    /**
     * Null for a model of no kind.
     */
    fun getMarkupFromModel(model: MarkupModel): Markup? = when (model.type) {
        MarkupType.WAYPOINT -> Waypoint(model)
        MarkupType.DISTANCE -> Line(model)
        MarkupType.AREA -> Area(model)
        MarkupType.TRACK -> Track(model)
        MarkupType.ROUTE -> Route(model)
        else -> null
    }
}
