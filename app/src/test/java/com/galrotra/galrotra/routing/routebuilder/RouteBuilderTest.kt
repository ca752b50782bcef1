/*
 * Tests three route-builder pieces against real implementations. RouteUndoHistoryState returns a
 * new state from each add and undo, and the test chains those results.
 * RouteBuilderMarketingEventsImpl counts clicks and turns them into at most one analytics event
 * per origin, captured by a SendAnalyticsEventUseCase that appends to a list.
 * resumeWithExistingRoute picks a route by id, and its Result is captured straight from a
 * Continuation without running a coroutine.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.routing.routebuilder.model.PreviewWaypoint
import com.galrotra.galrotra.routing.routebuilder.model.UndoHistoryEntry
import com.galrotra.galrotra.routing.routebuilder.usecase.resumeWithExistingRoute
import com.galrotra.geometry.ONXPoint
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.domain.model.RouteOptions
import com.galrotra.routing.domain.model.Waypoint
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route builder's undo history, its events and picking the route an edit starts from. */
@RunWith(RobolectricTestRunner::class)
class RouteBuilderTest {
    /**
     * The route has one leg of two waypoints with coordinates listed longitude first; the first
     * waypoint carries 10.0 and the last carries 0.0.
     */
    private val route = Route(
        id = "route-1",
        legs = listOf(Leg(listOf(Waypoint(listOf(-111.0, 45.5), 10.0), Waypoint(listOf(-111.1, 45.6), 0.0)))),
        options = RouteOptions(freeUnsnappedWaypoints = null),
    )

    @Test
    fun theFirstRouteKeepsItsStartPointBeneathItAndUndoStepsBack() {
        // The history starts empty, and the entry added is a Pair of the route and null.
        val withRoute = RouteUndoHistoryState().addRouteEntry(route to null)

        // Adding the first route also puts a PointsEntry beneath it that holds only the start
        // point, with the longitude-first [-111.0, 45.5] turned into ONXPoint(45.5, -111.0).
        assertEquals(listOf(PreviewWaypoint(ONXPoint(45.5, -111.0), true)), (withRoute.history[0] as UndoHistoryEntry.PointsEntry).points)
        assertEquals(UndoHistoryEntry.RouteEntry(route to null), withRoute.lastEntryOrNull())
        val undone = withRoute.undo()
        // Undo drops the RouteEntry and leaves that PointsEntry on top, and the PointsEntry still
        // counts as a step that can be undone.
        assertTrue(undone.lastEntryOrNull() is UndoHistoryEntry.PointsEntry)
        assertTrue(undone.hasUndoSteps())
        // an edit's saved route is its base, not a step to undo
        assertFalse(RouteUndoHistoryState().addExistingRouteEntry(route to null).hasUndoSteps())
        // Undo on an empty history returns a state without steps rather than failing.
        assertFalse(RouteUndoHistoryState().undo().hasUndoSteps())
    }

    @Test
    fun aSavedRouteReportsTheClicksSinceItsOriginAndResets() {
        val sent = mutableListOf<AnalyticsEvent>()
        val events = RouteBuilderMarketingEventsImpl(SendRouteBuilderMarketingUseCase(object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        }))
        // The distance 1234.6 must report as "1234", so the value is truncated, not rounded to
        // 1235.
        val saved = SavedRouteEvent(RGBAColor.RED, 1234.6, false, 2, LineStyle.DASH, LineWeight.THICK, "peek")

        // Before an origin is set, clicks still count but a save sends nothing. That save doesn't
        // clear the count either, which is why the report below shows two undos.
        events.undoClicked()
        events.onSavedRoute(saved)
        assertTrue("no origin, no event", sent.isEmpty())

        events.setOrigin(MarkupCrudOrigin.RICH_CONTENT_CARD_ROUTE_TO)
        events.undoClicked()
        events.changedDrawMode(RouteBuilderDrawMode.SnapTo)
        events.onSavedRoute(saved)
        // A second save right after the reported one sends nothing, as sent.single() below proves,
        // so another event needs a new origin first.
        events.onSavedRoute(saved)

        val properties = sent.single().properties.toMap()
        assertEquals("route_build_saved", sent.single().eventName)
        assertEquals("2", properties["clicked_undo"])
        // The draw-mode counter's key is built from the mode's name, here SnapTo, which was
        // changed once.
        assertEquals("1", properties["clicked_SnapTo"])
        assertEquals("1234", properties["total_distance"])
        assertEquals("dash" to "thick", properties["style"] to properties["weight"])
        // The origin RICH_CONTENT_CARD_ROUTE_TO is reported as the build method "route to".
        assertEquals("route to", properties["route_build_method"])
    }

    @Test
    fun anEditResumesWithTheRouteOfItsIdAndEndsTheSearch() {
        var resumed: Result<RouteDescAndRoute?>? = null
        // The continuation records the Result the function resumes with, so no coroutine has to
        // run.
        val continuation = Continuation<RouteDescAndRoute?>(EmptyCoroutineContext) { resumed = it }
        val scope = CoroutineScope(Job())

        // A route with a different id comes first in the list, so the result must come from
        // matching the id, not from position.
        resumeWithExistingRoute(listOf(RouteDescAndRoute(route.copy(id = "other")), RouteDescAndRoute(route)), "route-1", continuation, scope)

        assertEquals(route, resumed!!.getOrThrow()!!.route)
        // After resuming, the function has cancelled the scope it was given.
        assertFalse(scope.isActive)
    }
}
