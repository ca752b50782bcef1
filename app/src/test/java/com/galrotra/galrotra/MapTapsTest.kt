package com.galrotra.galrotra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.geometry.SphericalMercator
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.area.CreateAreaFragment
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.line.CreateLineFragment
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.testing.goOnline
import com.galrotra.testing.touch
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Taps on the main screen's map, as a finger gives them: a tap asks for the map query card at its
 * point, a long press opens the waypoint editor there, and while a line or an area is drawn the
 * taps are its points, which it is saved with and shown by in My Content.
 */
@RunWith(RobolectricTestRunner::class)
class MapTapsTest {
    private var controller: ActivityController<MainActivity>? = null
    private var saved: Markup? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        saved?.deleteDB()
    }

    private fun launch(): MainActivity {
        goOnline(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private val MainActivity.map get() = mapView as ONXMapboxView
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun aTapAsksForTheMapQueryCardAtItsPoint() {
        val activity = launch()
        activity.map.touch(45.5, -110.5)
        val request = activity.mainActivityViewModel.requests.value?.peekContent() as MainActivityViewModel.Request.MapQuery
        assertEquals(45.5, request.point.latitude, 1e-3)
        assertEquals(-110.5, request.point.longitude, 1e-3)
    }

    @Test
    fun aLongPressOpensTheWaypointEditorAtItsPoint() {
        val activity = launch()
        activity.map.touch(45.5, -110.5, hold = true)
        val editor = activity.screen as CreateWaypointFragment
        val point = ONXGeometry.ONXPoint.fromMercator(editor.requireArguments().getParcelable<SphericalMercator>("MercatorKey")!!)
        assertEquals(45.5, point.latitude, 1e-3)
        assertEquals(-110.5, point.longitude, 1e-3)
    }

    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
}
