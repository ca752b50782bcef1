/*
 * Checks the callouts drawn for the legacy map. Each wraps a view, renders it into an icon through
 * calloutDisplay, and routes taps given as points to handlers. The companion getProperties methods
 * supply the symbol layer properties: visibility, and an icon offset that depends on the markup's
 * class.
 */
package com.galrotra.galrotra.map.mapbox

import android.graphics.PointF
import android.widget.TextView
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.utils.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The map's callouts as the legacy map SDK draws them: an icon made from the callout's view. */
@RunWith(RobolectricTestRunner::class)
class MapboxCalloutsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `an informative callout is drawn from its view and any tap on it is its click`() {
        var clicks = 0
        // The click handler only counts calls, so the test can see whether the tap reached it.
        val callout = MapboxInformativeCallout(context, TextView(context).apply { text = "Trailhead" }) { clicks++ }
        val icon = callout.calloutDisplay.getIcon()
        assertTrue(icon.width > 0 && icon.height > 0)
        // The tap falls inside the callout. handleClick reports the tap as handled and runs the
        // handler exactly once.
        assertTrue(callout.calloutDisplay.handleClick(PointF(10f, 10f), PointF(400f, 400f)))
        assertEquals(1, clicks)
        // A hidden callout sets the layer's visibility property to "none".
        assertEquals("none", MapboxInformativeCallout.getProperties(visible = false).single { it.name == "visibility" }.value)
    }

    @Test
    fun `a markup callout is drawn over its markup, and a tap off its buttons opens nothing`() {
        val line = LineManager.start("viewer-1")
        LineManager.updateGeoJson(listOf(ONXPoint(45.0, -111.0), ONXPoint(45.0, -110.99)).map { MapboxLinePointDefinition(it) })
        LineManager.stop()
        // No sharer is passed, so this is the viewer's own line.
        val callout = MapboxMarkupCallout(context, Viewer("viewer-1"), line, AppConstants.UnitFormat.METRIC, null)
        var opened = 0
        // All three handlers feed one counter, so a tap that reached any button would show up as a
        // nonzero count.
        callout.onShareClicked = { opened++ }
        callout.onEllipsisClicked = { opened++ }
        callout.onPhotoClicked = { opened++ }

        assertTrue(callout.calloutDisplay.getIcon().width > 0)
        // The tap is consumed, as the true result shows, but it lands on none of the buttons.
        assertTrue(callout.calloutDisplay.handleClick(PointF(500f, 500f), PointF(5000f, 5000f)))
        assertEquals(0, opened)
        // Without a photo or a sharer there is no picture to load.
        assertNull(callout.calloutDisplay.thumbnailView)
        assertNull(callout.calloutDisplay.profilePictureView)

        // A waypoint's callout stands 45 dp above its pin; a line's on the line.
        fun offset(properties: Array<com.mapbox.mapboxsdk.style.layers.PropertyValue<*>>) =
            (properties.single { it.name == "icon-offset" }.value as Array<*>).toList()
        assertEquals(listOf(0f, -45f), offset(MapboxMarkupCallout.getProperties(true, Waypoint::class)))
        assertEquals(listOf(0f, 0f), offset(MapboxMarkupCallout.getProperties(true, Line::class)))
    }
}
