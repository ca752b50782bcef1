package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor

/** What the route builder reports as the user builds, edits, saves or discards a route. */
interface RouteBuilderMarketingEvents {
    fun undoClicked()
    fun errorOccurred()
    fun changedDrawMode(newMode: RouteBuilderDrawMode)
    fun beginRouteBuilderEvent(is3DEnabled: Boolean)
    fun beginRouteBuilderEditEvent(uuid: String)
    fun routeEditSaved(event: SavedRouteEvent, ulid: String?)
    fun onSavedRoute(event: SavedRouteEvent)
    fun routeBuilderDiscardEvent(event: DiscardRouteEvent)
    fun routeEditDiscard(event: DiscardRouteEvent)
    fun setOrigin(origin: MarkupCrudOrigin)
    fun setOnlineStatus(isOnline: Boolean)
}

/** How the route builder places the next point: snapped to the ways or drawn freely. */
enum class RouteBuilderDrawMode {
    SnapTo,
    PointDraw,
}

/** The route as it stood when it was saved. */
data class SavedRouteEvent(
    val color: RGBAColor,
    val distance: Double,
    val is3DEnabled: Boolean,
    val pointCount: Int,
    val style: LineStyle,
    val weight: LineWeight,
    val cardHeight: String,
)

/** The route as it stood when it was discarded; [discardPrompt] when the user was asked first. */
data class DiscardRouteEvent(
    val uuid: String?,
    val color: RGBAColor,
    val distance: Double,
    val is3DEnabled: Boolean,
    val pointCount: Int,
    val style: LineStyle,
    val weight: LineWeight,
    val cardHeight: String,
    val discardPrompt: Boolean,
)
