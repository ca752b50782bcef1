/*
 * Exercises line and area sketching end to end. A MapboxLineSketcher builds GeoJSON and a distance
 * from tapped points. LineManager and AreaManager turn point definitions into a markup's
 * coordinates, and saveDB followed by getLine or getArea reads the stored markup back. The line
 * test also drives the style picker's RecyclerView to change the line's style before saving. Each
 * manager is started before updateGeoJson is called and stopped after saveDB.
 */
package com.galrotra.galrotra.markups.line

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.MarkupLineTypesPickerImpl
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.calculateSquareArea
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LinesAndAreasTest {
    private val context = RuntimeEnvironment.getApplication()
    // The last corner has a third value (an elevation), which the stored markup keeps.
    private val corners = listOf(ONXPoint(45.0, -111.0), ONXPoint(45.0, -110.99), ONXPoint(45.01, -110.99, 1500))

    @Test
    fun aSketchedLineIsMeasuredStyledAndStored() {
        // The lambda supplies the unit format; metric makes the segment label read in km.
        val sketcher = MapboxLineSketcher { AppConstants.UnitFormat.METRIC }
        var measured: Distance? = null
        sketcher.setDistanceChangeListener { measured = it }
        sketcher.start(emptyList(), false, RGBAColor.RED, null, null)
        sketcher.onSingleTap(corners[0])
        val geoJson = sketcher.onSingleTap(corners[1])
        // One labelled segment and the line itself, drawn in the colour given.
        val features = geoJson.getAsJsonArray("features").map { it as JsonObject }
        assertEquals(2, features.size)
        // The two taps are 0.01 degrees of longitude apart at latitude 45, about 111.32 km × cos
        // 45° (≈0.707) × 0.01 ≈ 787 m. That distance is labelled 0.79 km and reported unrounded to
        // the distance listener.
        assertEquals("0.79 km", features[0].getAsJsonObject("properties").get("label").asString)
        assertEquals(RGBAColor.RED.toJsonArray(), features[1].getAsJsonObject("properties").get("color"))
        assertEquals(787.1, measured!!.value.toDouble(), 0.5)
        // With two points placed there is a last point to remove, so this returns true.
        assertTrue(sketcher.removeLastPoint())

        val line = LineManager.start("viewer-1")
        LineManager.updateGeoJson(corners.map { MapboxLinePointDefinition(it) })
        // The style picker writes the chosen style onto the line.
        val recycler = RecyclerView(context).apply { layoutParams = FrameLayout.LayoutParams(400, 100) }
        var changed = false
        MarkupLineTypesPickerImpl().setupLineStyleItemRecycler(recycler, line) { changed = true }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 400, 100)
        // The item at position 1 is the style the stored line is expected to carry, DASH.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.line_type_item).performClick()
        assertTrue(changed)
        line.saveDB()
        LineManager.stop()

        val stored = Line.getLine(line.uuid)!!
        assertEquals(corners, stored.coords)
        assertEquals(LineStyle.DASH, stored.style)
        // No colour is set on the line in this test, and the stored line comes back orange.
        assertEquals(RGBAColor.ORANGE, stored.color)
        // A line that is never named gets a default name beginning "Line ".
        assertTrue(stored.name.startsWith("Line "))
        // A uuid that is no line's gives none.
        assertNull(Area.getArea(line.uuid))
    }

    @Test
    fun aSketchedAreaClosesOnItsFirstCornerAndIsStored() {
        // The area goes through the same steps as the line: start the manager, feed it points,
        // save, then stop.
        val area = AreaManager.start("viewer-1")
        AreaManager.updateGeoJson(corners.map { MapboxLinePointDefinition(it) })
        area.fillColor = RGBAColor.FILL_BLUE
        area.saveDB()
        AreaManager.stop()

        val stored = Area.getArea(area.uuid)!!
        assertEquals(corners, stored.coords)
        // coords keeps the three corners open, while generateCoordsFromGeoJson returns the ring
        // closed, with the first corner repeated at the end.
        assertEquals(corners + corners.first(), Area.generateCoordsFromGeoJson(stored.geoJson))
        assertEquals(RGBAColor.FILL_BLUE, stored.fillColor)
        // topLatitude is the greatest latitude among the corners, 45.01 from the third corner.
        assertEquals(45.01, stored.model.topLatitude, 1e-9)
        // A triangle of about 788 m by 1112 m.
        assertEquals("43.81 ha", calculateSquareArea(stored.coords, AppConstants.UnitFormat.METRIC).smartAreaString)
    }
}
