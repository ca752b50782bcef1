/*
 * Tests route-builder helpers as plain calls. RouteBuilderState.toDisplay turns a name, points and
 * an elevation profile into save rules and quick stats. insertUserPointIndex places a new point
 * among the user's points along a drawn line. Route.getPreviewWaypoints feeds
 * FocusedPointState.repositionAnnotation. Other helpers convert server style names and RGBAColor
 * into line styles, weights, route colours and selector lists. toDisplay needs a Context, which is
 * taken from Robolectric's application.
 */
package com.galrotra.galrotra.routing.routebuilder

import androidx.test.core.app.ApplicationProvider
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.routing.routebuilder.model.FocusedPointState
import com.galrotra.galrotra.routing.routebuilder.model.PreviewWaypoint
import com.galrotra.galrotra.tracks.fieldformatters.FormattedMaxMinPoint
import com.galrotra.geometry.ONXPoint
import com.galrotra.routing.domain.model.Leg
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteOptions
import com.galrotra.routing.domain.model.Waypoint
import com.galrotra.routing.style.RouteColor
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route builder's display, point insertion, preview waypoints and the server's style names. */
@RunWith(RobolectricTestRunner::class)
class RouteBuilderUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The line is eleven points along latitude 45.0, each 0.001 degrees of longitude apart,
     * running from -111.0 to -110.99.
     */
    private val line = (0..10).map { Point.fromLngLat(-111.0 + it * 0.001, 45.0) }

    @Test
    fun theDisplayLetsANamedRouteOfTwoPointsBeSavedAndShowsItsClimb() {
        val points = listOf(PreviewWaypoint(ONXPoint(45.0, -111.0), true), PreviewWaypoint(ONXPoint(45.0, -110.99), false))
        val state = RouteBuilderState(
            name = "Ridge",
            points = points,
            elevationProfile = ElevationProfile(listOf(100f, 130f, 120f, 140f), 1000f),
        )
        val display = state.toDisplay(context, UnitSystem.METRIC)
        assertTrue(display.canSaveRoute)
        assertFalse(display.isEditRouteMode)
        // For the profile 100, 130, 120, 140, the rises of 30 and 20 give a gain of 50, and the
        // single drop of 10 gives a loss of 10.
        assertEquals(FormattedMaxMinPoint.create(50f, UnitSystem.METRIC), display.routeQuickStatDisplay.formattedElevationGain)
        assertEquals(FormattedMaxMinPoint.create(10f, UnitSystem.METRIC), display.routeQuickStatDisplay.formattedElevationLoss)
        // No name, or a single point, can't be saved; no profile gives no stats.
        assertFalse(state.copy(name = " ").toDisplay(context, UnitSystem.METRIC).canSaveRoute)
        val single = state.copy(points = points.take(1), elevationProfile = null).toDisplay(context, UnitSystem.METRIC)
        assertFalse(single.canSaveRoute)
        assertNull(single.routeQuickStatDisplay.formattedDistance)
    }

    @Test
    fun aNewPointGoesBetweenTheUserPointsItFallsBetween() {
        // The user points sit at line indices 0, 5 and 10, so the returned index is where the new
        // point goes in this three-item list.
        val userPoints = listOf(line[0], line[5], line[10])
        // A point beside line index 7.5 falls between the user points at 5 and 10, so it goes in
        // at index 2, just before the last point.
        assertEquals(2, insertUserPointIndex(userPoints, line, Point.fromLngLat(-111.0 + 7.5 * 0.001, 45.0001)))
        // A point beside line index 2.5 falls between the user points at 0 and 5, which gives
        // index 1.
        assertEquals(1, insertUserPointIndex(userPoints, line, Point.fromLngLat(-111.0 + 2.5 * 0.001, 45.0001)))
        // Snapped to the first segment: right after the start point.
        assertEquals(1, insertUserPointIndex(userPoints, line, Point.fromLngLat(-111.0002, 45.0)))
    }

    @Test
    fun previewWaypointsTellSnappedPointsAndFocusFollowsTheReconciledPoint() {
        val route = Route(
            id = "r",
            legs = listOf(Leg(listOf(Waypoint(listOf(-111.0, 45.0), 25.0), Waypoint(listOf(-111.2, 45.2), 0.0)))),
            options = RouteOptions(freeUnsnappedWaypoints = null),
        )
        // Each waypoint's [longitude, latitude] becomes ONXPoint(latitude, longitude). The flag is
        // true for the waypoint carrying 25.0 and false for the one carrying 0.0.
        val preview = route.getPreviewWaypoints()!!
        assertEquals(listOf(PreviewWaypoint(ONXPoint(45.0, -111.0), true), PreviewWaypoint(ONXPoint(45.2, -111.2), false)), preview)
        // A null route yields null rather than an empty list.
        assertNull((null as Route?).getPreviewWaypoints())

        val focused = FocusedPointState.NewRouteDetails(ONXPoint(45.01, -111.01), 1)
        // The focused point moves onto the preview point at its own index, 1, and keeps that
        // index.
        assertEquals(FocusedPointState.NewRouteDetails(ONXPoint(45.2, -111.2), 1), focused.repositionAnnotation(preview))
        val outOfRange = focused.copy(index = 5)
        // An index past the two preview points leaves the state as the very same instance.
        assertSame(outOfRange, outOfRange.repositionAnnotation(preview))
        assertSame(FocusedPointState.None, FocusedPointState.None.repositionAnnotation(preview))
    }

    @Test
    fun theServersStyleNamesReadInAnyCaseAndUnknownOnesFallBack() {
        assertEquals(LineWeight.THIN, "thin".toLineWeight())
        // "extra_thick" isn't read as a weight name and falls back to NORMAL.
        assertEquals(LineWeight.NORMAL, "extra_thick".toLineWeight())
        // "Dash" matches DASH whatever its letter case.
        assertEquals(LineStyle.DASH, "Dash".toLineStyle())
        assertEquals(LineStyle.SOLID, "".toLineStyle())
        // RGBAColor.CYAN maps to LIGHT_BLUE, and GRAY maps to BLACK.
        assertEquals(RouteColor.LIGHT_BLUE, RGBAColor.CYAN.toRouteColor())
        assertEquals(RouteColor.BLACK, RGBAColor.GRAY.toRouteColor())
        // The line weight EXTRA_THICK becomes the route weight NORMAL.
        assertEquals(com.galrotra.routing.style.RouteWeight.NORMAL, LineWeight.EXTRA_THICK.toRouteWeight())
        // Three weight selectors come back, and only the middle one matches NORMAL.
        assertEquals(listOf(false, true, false), getLineWeightSelectors(LineWeight.NORMAL).map { it.isSelected })
        // Exactly one colour selector is marked for the current colour.
        assertEquals(1, getRouteColorSelectors(RGBAColor.ORANGE).count { it.isSelected })
    }
}
