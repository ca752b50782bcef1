/*
 * Launches MainActivity with the app marked online and idles the main looper, then drives the map
 * view with touch at given coordinates. A plain tap, a long press, or a tap while a sketch screen
 * is open each behave differently. Results are read from the fragment in main_fragment_container.
 * A sketch's points come from LineManager's or AreaManager's current markup, the database row is
 * read back by UUID, and the shown text is searched in the window's view tree. A markup a drawing
 * test made is kept in saved and deleted in end.
 */
package com.galrotra.galrotra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.featurequery.MapQueryFragment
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
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Taps on the main screen's map, as a finger gives them: a tap opens the map query card at its
 * point, a second tap shows its point in that card and back closes it; a long press opens the
 * waypoint editor there, and while a line or an area is drawn the taps are its points, which it is
 * saved with and shown by in My Content.
 */
@RunWith(RobolectricTestRunner::class)
class MapTapsTest {
    private var controller: ActivityController<MainActivity>? = null
    /**
     * The markup a drawing test made, deleted in end; it stays null for the tap tests.
     */
    private var saved: Markup? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        saved?.deleteDB()
    }

    /**
     * goOnline runs before the activity is built, and the main looper is idled once after setup.
     */
    private fun launch(): MainActivity {
        goOnline(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * mapView is cast to ONXMapboxView, the view these tests touch.
     */
    private val MainActivity.map get() = mapView as ONXMapboxView
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /** Whether the map query card on screen shows [latitude], [longitude] in its title. */
    private fun MainActivity.cardShows(latitude: Double, longitude: Double): Boolean {
        val title = ((screen as? MapQueryFragment)?.view as? ViewGroup)?.getChildAt(0) as? TextView
        // Only lines that parse as numbers are kept; any other line is dropped, and a title
        // without a TextView gives false.
        val shown = title?.text?.lines()?.mapNotNull(String::toDoubleOrNull) ?: return false
        // Exactly two numbers, each within 0.001 of the point. For example, 45.5004 and -110.5
        // match 45.5, -110.5.
        return shown.size == 2 && abs(shown[0] - latitude) < 1e-3 && abs(shown[1] - longitude) < 1e-3
    }

    @Test
    fun aTapOpensTheMapQueryCardAtItsPointASecondShowsTheNewPointAndBackLeavesTheMap() {
        val activity = launch()
        activity.map.touch(45.5, -110.5)
        untilOnMainLooper { activity.cardShows(45.5, -110.5) }
        val card = activity.screen
        // A point 0.005 degrees away on each axis; the same card fragment must then show it.
        activity.map.touch(45.505, -110.495)
        untilOnMainLooper { activity.cardShows(45.505, -110.495) }
        assertSame(card, activity.screen)
        // Back closes the card and leaves only the map.
        activity.onBackPressedDispatcher.onBackPressed()
        untilOnMainLooper { activity.screen == null }
    }

    @Test
    fun aLongPressOpensTheWaypointEditorAtItsPoint() {
        val activity = launch()
        // With hold true, the touch opens CreateWaypointFragment without any wait.
        activity.map.touch(45.5, -110.5, hold = true)
        val editor = activity.screen as CreateWaypointFragment
        // The editor's point arrives as a SphericalMercator under MercatorKey and is converted
        // back to latitude and longitude.
        val point = ONXGeometry.ONXPoint.fromMercator(editor.requireArguments().getParcelable<SphericalMercator>("MercatorKey")!!)
        assertEquals(45.5, point.latitude, 1e-3)
        assertEquals(-110.5, point.longitude, 1e-3)
    }

    /** Draws [places] on [screen]'s sketch by taps, undoes the last, saves; the markup [drawn] keeps the others. */
    private fun drawAndSave(screen: Fragment, drawn: () -> Markup?, places: List<Pair<Double, Double>>, drawing: () -> Unit = {}) {
        val activity = launch()
        activity.showFragment(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // Read once the sketch screen is shown; saved keeps it for end.
        val markup = drawn()!!.also { saved = it }
        // Each place becomes one tap and one point of the sketch.
        places.forEach { (latitude, longitude) -> activity.map.touch(latitude, longitude) }
        // Undo drops the last tap, so only the first three places should remain.
        screen.requireView().findViewById<View>(R.id.fragment_create_markup_undo).performClick()
        val kept = (markup as com.galrotra.galrotra.markups.MultiPointMarkup).coords
        // Kept coordinates are rounded to three decimals before comparing; for example, 45.50004
        // becomes 45.5.
        assertEquals(places.dropLast(1).map { it.first }, kept.map { Math.round(it.latitude * 1000) / 1000.0 })
        assertEquals(places.dropLast(1).map { it.second }, kept.map { Math.round(it.longitude * 1000) / 1000.0 })
        // drawing runs its checks while the sketch is still open, before save.
        drawing()
        screen.requireView().findViewById<View>(R.id.fragment_create_markup_save).performClick()
        // The sketch is saved once the screen has closed and the stored markup's geoJson equals
        // the sketch's.
        untilOnMainLooper { activity.screen == null && MarkupModel.getMarkupModelForUUID(markup.uuid)?.geoJson == markup.geoJson }
        // Opening My Content must then show the markup's name.
        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        untilOnMainLooper { activity.window.decorView.shows(markup.name) }
    }

    @Test
    fun aLineDrawnByTapsIsSavedWithItsPointsAndLengthAndShowsInMyContent() {
        val screen = CreateLineFragment.newInstance("viewer-1")
        val places = listOf(45.0 to -110.0, 45.5 to -110.0, 45.5 to -109.0, 46.0 to -109.0)
        // Length of the first three places, those kept after undo, in imperial units; the screen's
        // length label must show its smart distance string.
        val before = calculateDistance(places.take(3).map { ONXGeometry.ONXPoint(it.first, it.second) }, AppConstants.UnitFormat.IMPERIAL)
        drawAndSave(screen, { LineManager.currentMarkup }, places) {
            assertEquals(before.getSmartDistanceString(), screen.requireView().findViewById<TextView>(R.id.fragment_create_markup_length).text.toString())
        }
    }

    @Test
    fun anAreaDrawnByTapsIsSavedWithItsPointsAndShowsInMyContent() {
        // Same four places as the line: the area keeps the first three after undo.
        drawAndSave(CreateAreaFragment.newInstance("viewer-1"), { AreaManager.currentMarkup }, listOf(45.0 to -110.0, 45.5 to -110.0, 45.5 to -109.0, 46.0 to -109.0))
    }

    /**
     * Searches this view and its descendants, depth first, for a TextView showing exactly this
     * text.
     */
    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
}
