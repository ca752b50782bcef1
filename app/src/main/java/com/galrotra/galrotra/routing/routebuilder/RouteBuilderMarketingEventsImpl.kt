/*
 * Counts route-builder interactions (undo clicks, draw-mode switches, errors) and combines them
 * with the current origin and online status into analytics events, which it hands to the injected
 * send use case. setOrigin must run before any begin, save or discard call, because each of those
 * sends nothing while currentOrigin is null. After a save or discard event is sent,
 * resetClickCounters zeroes the counters and clears the origin and build method. A later session
 * therefore needs setOrigin called again, while the online status carries over.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuildDiscard
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderInitiated.ViewerDimension.ThreeD
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderInitiated.ViewerDimension.TwoD
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderSaved
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteEditDiscard
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteEditInit

class RouteBuilderMarketingEventsImpl(private val send: SendRouteBuilderMarketingUseCase) :
    RouteBuilderMarketingEvents {

    private var undoClickedCount = 0
    private var clearClickedCount = 0
    private var helpClickedCount = 0
    private var pointDrawClickedCount = 0
    private var snapToClickedCount = 0
    private var errors = 0
    /**
     * Gates every outgoing event: while null, the begin, save and discard methods return without
     * sending. It is set only by setOrigin and cleared by resetClickCounters.
     */
    private var currentOrigin: MarkupCrudOrigin? = null
    private var sentToPeek = 0
    /**
     * Starts as true until setOnlineStatus is called, and resetClickCounters does not touch it.
     */
    private var onlineStatus = true
    /**
     * Derived from the origin in setOrigin and sent only with save events.
     */
    private var routeBuildMethod: String? = null

    override fun undoClicked() {
        undoClickedCount++
    }

    override fun errorOccurred() {
        errors++
    }

    override fun changedDrawMode(newMode: RouteBuilderDrawMode) {
        // Each switch into a mode adds one to that mode's counter, so SnapTo, then PointDraw, then
        // SnapTo leaves snapTo at 2 and pointDraw at 1.
        when (newMode) {
            RouteBuilderDrawMode.SnapTo -> snapToClickedCount++
            RouteBuilderDrawMode.PointDraw -> pointDrawClickedCount++
        }
    }

    override fun beginRouteBuilderEvent(is3DEnabled: Boolean) {
        // Starting a session does not reset the counters, so anything counted before this call is
        // still included when the session is saved or discarded.
        if (currentOrigin != null) {
            send.initiated(
                RouteBuilderInitiated(
                    viewerDimension = if (is3DEnabled) ThreeD else TwoD,
                    origin = currentOrigin!!,
                    isOnline = onlineStatus
                )
            )
        }
    }

    override fun beginRouteBuilderEditEvent(uuid: String) {
        // Unlike beginRouteBuilderEvent, which passes the origin enum itself, the edit and save
        // paths send the origin's value and skip the event when that value is null.
        val origin = currentOrigin?.value
        if (origin != null) {
            send.editInit(
                RouteEditInit(
                    origin = origin,
                    uuid = uuid,
                    isOnline = onlineStatus
                )
            )
        }
    }

    /**
     * Shared by both save paths, with name telling an edit save apart from a new build. A missing
     * ulid is sent as an empty routeULID, and distance is truncated to an Int.
     */
    private fun savedEvent(name: String, event: SavedRouteEvent, ulid: String? = null) {
        val origin = currentOrigin?.value
        if (origin != null) {
            send.saved(
                RouteBuilderSaved(
                    name = name,
                    routeULID = ulid ?: "",
                    clearClickedCounter = clearClickedCount,
                    helpClickedCounter = helpClickedCount,
                    undoClickedCounter = undoClickedCount,
                    errors = errors,
                    color = event.color,
                    totalDistance = event.distance.toInt(),
                    dimension = when (event.is3DEnabled) {
                        // Dimension is sent as the lowercase text "3d" or "2d" rather than the
                        // viewer enum used by the initiated event.
                        true -> "3d"
                        false -> "2d"
                    },
                    numPoints = event.pointCount,
                    style = event.style.geoJsonString,
                    pointDrawClickedCounter = pointDrawClickedCount,
                    snapToClickedCounter = snapToClickedCount,
                    weight = event.weight.geoJsonString,
                    cardSize = event.cardHeight,
                    peekTimes = sentToPeek,
                    origin = origin,
                    isOnline = onlineStatus,
                    routeBuildMethod = routeBuildMethod
                )
            )
            // The reset runs only after a send, so the counts cover a single session. Because it
            // also clears the origin, a second save without a new setOrigin sends nothing.
            resetClickCounters()
        }
    }

    override fun routeEditSaved(event: SavedRouteEvent, ulid: String?) =
        savedEvent("route_edit_saved", event, ulid)

    /**
     * Passes no ulid, so the routeULID of a new build is always sent as an empty string.
     */
    override fun onSavedRoute(event: SavedRouteEvent) = savedEvent("route_build_saved", event)

    /**
     * The discard event carries the uuid unchanged, includes discardPrompt, and omits color,
     * style, weight and distance.
     */
    override fun routeBuilderDiscardEvent(event: DiscardRouteEvent) {
        val origin = currentOrigin?.value
        if (origin != null) {
            send.discard(
                RouteBuildDiscard(
                    uuid = event.uuid,
                    clearClickedCounter = clearClickedCount,
                    helpClickedCounter = helpClickedCount,
                    undoClickedCounter = undoClickedCount,
                    errors = errors,
                    dimension = when (event.is3DEnabled) {
                        true -> "3d"
                        false -> "2d"
                    },
                    numPoints = event.pointCount,
                    pointDrawClickedCounter = pointDrawClickedCount,
                    snapToClickedCounter = snapToClickedCount,
                    cardSize = event.cardHeight,
                    peekTimes = sentToPeek,
                    origin = origin,
                    isOnline = onlineStatus,
                    discardPrompt = event.discardPrompt
                )
            )
            resetClickCounters()
        }
    }

    override fun routeEditDiscard(event: DiscardRouteEvent) {
        val origin = currentOrigin?.value
        if (origin != null) {
            // A null uuid becomes the literal text "null" here, and the distance is passed through
            // without the Int conversion used for saves.
            send.editDiscard(
                RouteEditDiscard(
                    markupUUID = event.uuid ?: "null",
                    clearClickedCounter = clearClickedCount,
                    helpClickedCounter = helpClickedCount,
                    undoClickedCounter = undoClickedCount,
                    errors = errors,
                    color = event.color,
                    totalDistance = event.distance,
                    dimension = when (event.is3DEnabled) {
                        true -> "3d"
                        false -> "2d"
                    },
                    numPoints = event.pointCount,
                    style = event.style.geoJsonString,
                    pointDrawClickedCounter = pointDrawClickedCount,
                    snapToClickedCounter = snapToClickedCount,
                    weight = event.weight.geoJsonString,
                    cardSize = event.cardHeight,
                    peekTimes = sentToPeek,
                    origin = origin,
                    isOnline = onlineStatus,
                    discardPrompt = event.discardPrompt
                )
            )
            resetClickCounters()
        }
    }

    /**
     * Besides the counters, this clears currentOrigin and routeBuildMethod, but it leaves
     * onlineStatus and sentToPeek as they are.
     */
    fun resetClickCounters() {
        undoClickedCount = 0
        clearClickedCount = 0
        helpClickedCount = 0
        pointDrawClickedCount = 0
        snapToClickedCount = 0
        errors = 0
        currentOrigin = null
        routeBuildMethod = null
    }

    override fun setOrigin(origin: MarkupCrudOrigin) {
        // Every call overwrites the previous method. For example, QUERY_CARD_ROUTE_TO gives "route
        // to", while any origin outside the three route-to cards gives null.
        routeBuildMethod = when (origin) {
            MarkupCrudOrigin.RICH_CONTENT_CARD_ROUTE_TO,
            MarkupCrudOrigin.MARKUP_INFO_CARD_ROUTE_TO,
            MarkupCrudOrigin.QUERY_CARD_ROUTE_TO -> "route to"
            else -> null
        }

        currentOrigin = origin
    }

    /**
     * Applies to every later event until changed, and survives resetClickCounters.
     */
    override fun setOnlineStatus(isOnline: Boolean) {
        onlineStatus = isOnline
    }

    companion object
}
