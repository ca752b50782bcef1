/*
 * Checks the markup callout view for two cases: the viewer's own line, and an area shared by
 * another account. Each markup is built through its manager in the order start, updateGeoJson,
 * stop, and then handed to the view. The callout is read through its child text views by resource
 * id, comparing their text and visibility and whether a picture view exists.
 */
package com.galrotra.galrotra.map

import android.view.View
import android.widget.TextView
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ONXMarkupCalloutViewTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A right angle near latitude 45: first 0.01° of longitude east, then 0.01° of latitude north.
     */
    private val corners = listOf(ONXPoint(45.0, -111.0), ONXPoint(45.0, -110.99), ONXPoint(45.01, -110.99))
    private val viewer = Viewer("viewer-1")

    /**
     * Looks a child up by id as a TextView, so each assertion can read its text or visibility.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun `the viewer's own line shows its length and can be shared`() {
        // start takes the owner's uuid, here the viewer's own, and no sharer is passed to the
        // callout below.
        val line = LineManager.start("viewer-1")
        LineManager.updateGeoJson(corners.map { MapboxLinePointDefinition(it) })
        LineManager.stop()
        val callout = ONXMarkupCalloutView(context, viewer, line, AppConstants.UnitFormat.METRIC, null, corners, null)

        assertEquals(line.name, callout.text(R.id.markup_callout_name).text.toString())
        // Near 45°N, 0.01° of longitude is about 0.787 km and 0.01° of latitude about 1.112 km, so
        // the two legs add up to about 1.899 km, shown as 1.90.
        assertEquals("Distance: 1.90 km", callout.text(R.id.markup_callout_total_distance).text.toString())
        assertEquals(View.GONE, callout.text(R.id.markup_callout_total_area).visibility)
        assertEquals(View.GONE, callout.text(R.id.markup_callout_shared_by).visibility)
        assertEquals(View.VISIBLE, callout.text(R.id.markup_callout_share).visibility)
        // With no sharer and no photo, the callout has no picture view to load.
        assertNull(callout.getProfilePictureView())
        assertNull(callout.getThumbnailPhotoView())
    }

    @Test
    fun `a friend's area shows who shared it, its area and perimeter, and can't be shared on`() {
        val area = AreaManager.start("friend-1")
        AreaManager.updateGeoJson(corners.map { MapboxLinePointDefinition(it) })
        AreaManager.stop()
        // The sharer line is built from the first name and the last name's initial, giving "Ana
        // L".
        val friend = OtherAccountInfo(uuid = "friend-1", firstName = "Ana", lastName = "Lopez")
        val callout = ONXMarkupCalloutView(context, viewer, area, AppConstants.UnitFormat.METRIC, friend, corners, null)

        assertEquals("Shared by Ana L", callout.text(R.id.markup_callout_shared_by).text.toString())
        assertEquals(View.VISIBLE, callout.text(R.id.markup_callout_total_area).visibility)
        assertEquals(View.VISIBLE, callout.text(R.id.markup_callout_perimeter_distance).visibility)
        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        assertEquals(View.INVISIBLE, callout.text(R.id.markup_callout_share).visibility)
        assertNotNull(callout.getProfilePictureView())
        // Without the sharer's name the callout names no one.
        val unnamed = ONXMarkupCalloutView(context, viewer, area, AppConstants.UnitFormat.METRIC, OtherAccountInfo(uuid = "friend-1"), corners, null)
        assertEquals("Shared by a friend", unnamed.text(R.id.markup_callout_shared_by).text.toString())
    }
}
