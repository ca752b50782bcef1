/*
 * Drives MainActivity under Robolectric with VIEW intents and checks the screen, tab, camera or
 * dialog that each link produces. `launch` builds the activity with the link as its starting
 * intent, stores the controller and drains the main looper. `receive` hands a further link to that
 * same running activity, so it only works after `launch`. The tests read results through the
 * `screen` extension, the bottom navigation or the map view, and `end` tears down whatever
 * `launch` stored.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.weather.WeatherForecastV3Fragment
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import java.time.Duration
import com.google.android.material.bottomnavigation.BottomNavigationView
import galrotra.hunt.R as HuntR
import com.galrotra.testing.goOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.widget.TextView

/**
 * The deep links, as the app receives them: a VIEW intent that starts the main activity or reaches
 * it while it runs opens the screen its destination names; a link that names no destination, or
 * lacks what its destination needs, leaves the main screen as it is.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Set by launch and read by receive and end; it stays null in a test that never launched, and
     * end then does nothing.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        // Walks the activity through pause, stop and destroy so the next test does not start with
        // this one's activity still alive.
        controller?.pause()?.stop()?.destroy()
    }

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun launch(uri: String): MainActivity {
        // Called before the activity is built, so its setup runs with the connectivity state that
        // goOnline sets.
        goOnline(RuntimeEnvironment.getApplication())
        // setup() takes the activity from create through resume with the link as its intent;
        // idling afterwards runs the work the activity posted while handling the link, so the
        // assertions see its result.
        return Robolectric.buildActivity(MainActivity::class.java, link(uri)).setup().also { controller = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun receive(uri: String) {
        // newIntent delivers the link to the activity that is already running, like a link
        // arriving while the app is open; the !! makes a call made before launch fail at once.
        controller!!.newIntent(link(uri))
        // Runs the navigation posted in response to the new intent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The fragment in the activity's main container, or null when nothing has been placed over the
     * main screen.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun aDeepLinkOpensItsDestination() {
        val activity = launch("galrotra://weather")
        assertTrue(activity.screen is WeatherForecastV3Fragment)

        // A link to a tab of the bottom navigation, received while the app runs, opens the tab.
        receive("galrotra://content")
        // A tab's content sits in the bottom navigation fragment's child manager, not the
        // activity's, so the check looks there.
        val navigation = activity.bottomNavigationFragment!!
        assertTrue(navigation.childFragmentManager.findFragmentById(HuntR.id.bottom_navigation_sheet) is ContentFragment)
        // The menu's selected item is checked too, so the tab bar and its sheet must agree.
        assertEquals(R.id.bottom_nav_content, activity.findViewById<BottomNavigationView>(HuntR.id.bottom_navigation_nav_menu).selectedItemId)
    }

    @Test
    fun aCoordinateLinkMovesTheMapOnceItIsReadyThenAsksForTheCardAtItsPoint() {
        val activity = launch("galrotra://coordinate?latitude=45.5&longitude=-110.5")
        val map = activity.mapView as ONXMapboxView
        // The map must be ready first; the camera values below are only read once mapReady has
        // completed.
        assertTrue(map.mapLifecycle.mapReady().isCompleted)
        assertEquals(45.5, map.mapboxMap.cameraState.center.latitude(), 1e-6)
        assertEquals(-110.5, map.mapboxMap.cameraState.center.longitude(), 1e-6)
        // peekContent reads the last request without consuming it; the cast fails the test if the
        // last request posted is not a MapQuery.
        val request = activity.mainActivityViewModel.requests.value?.peekContent() as MainActivityViewModel.Request.MapQuery
        // ONXPoint takes latitude then longitude, matching the link's latitude=45.5 and
        // longitude=-110.5.
        assertEquals(ONXPoint(45.5, -110.5), request.point)
    }

    @Test
    fun aMapPreviewLinkMovesTheMapToItsMidpointThenToItsView() {
        val activity = launch("galrotra://map_preview?latitude=45.5&longitude=-110.5&elevation=12&pitch=60&bearing=2")
        // A lambda, so each call reads the camera as it is at that moment, before and after the
        // animation.
        val camera = { (activity.mapView as ONXMapboxView).mapboxMap.cameraState }
        // Right after launch the camera sits at zoom 6, not at the link's elevation 12, and the 3D
        // animation flag is on.
        assertEquals(6.0, camera().zoom, 1e-6)
        assertTrue(activity.isAnimating3d)
        // Advancing the main looper's clock by one second lets the animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The link's elevation ends up as the zoom, so elevation=12 gives zoom 12.0, while pitch
        // 60 and bearing 2 are applied as given.
        assertEquals(listOf(45.5, -110.5, 12.0, 60.0, 2.0), camera().let { listOf(it.center.latitude(), it.center.longitude(), it.zoom, it.pitch, it.bearing) })
        assertFalse(activity.isAnimating3d)
    }

    @Test
    fun aLinkToATabOpensItAtTheStart() {
        // Here the tab link is the starting intent rather than a link received later.
        val activity = launch("galrotra://content")
        assertEquals(R.id.bottom_nav_content, activity.findViewById<BottomNavigationView>(HuntR.id.bottom_navigation_nav_menu).selectedItemId)
    }

    @Test
    fun theWebMapsShareLinksComeToTheMainActivityWithTheirPlace() {
        // An unknown host, used only to get a running activity whose package manager can be asked.
        val activity = launch("galrotra://nowhere")
        // The URLs come from BackcountryShareable's own generator, so the test follows whatever
        // format it produces.
        val trailhead = Uri.parse(BackcountryShareable.Trailhead.generateShareUrl("kg-1", "L1"))
        val route = Uri.parse(BackcountryShareable.SkiContent.Route.generateShareUrl("kg-2", "L2"))
        for (uri in listOf(trailhead, route)) {
            // resolveActivity returns the activity that the manifest routes a browsable VIEW of
            // this URL to, so the manifest's filters must send these web URLs to MainActivity.
            val handler = activity.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(MainActivity::class.java.name, handler?.activityInfo?.name)
        }
        // fromUri turns the same URL into a destination; a trailhead share carries its kg id and
        // its share link id as parameters.
        val trailheadDestination = DeepLinkingConstants.Destination.fromUri(trailhead)!!
        assertEquals(DeepLinkingConstants.Destination.TRAILHEAD, trailheadDestination)
        assertEquals("kg-1", trailheadDestination.parameters!![DeepLinkingConstants.Parameter.KG_ID])
        assertEquals("L1", trailheadDestination.parameters!![DeepLinkingConstants.Parameter.SHARE_LINK_ID])
        // A ski route share maps to GUIDEBOOK and passes its kg id on as the route id.
        val routeDestination = DeepLinkingConstants.Destination.fromUri(route)!!
        assertEquals(DeepLinkingConstants.Destination.GUIDEBOOK, routeDestination)
        assertEquals("kg-2", routeDestination.parameters!![DeepLinkingConstants.Parameter.ROUTE_ID])
    }

    @Test
    fun aBadDeepLinkLeavesTheMainScreen() {
        // A destination the app doesn't know.
        val activity = launch("galrotra://nowhere")
        // With an unknown destination, nothing is placed in the main container and the bottom
        // navigation stays visible.
        assertNull(activity.screen)
        assertTrue(activity.findViewById<BottomNavigationView>(HuntR.id.bottom_navigation_nav_menu).isShown)

        // A waypoint link without the waypoint's id, and a map preview without its longitude.
        receive("galrotra://waypoint")
        receive("galrotra://map_preview?latitude=45.5&elevation=12&pitch=60&bearing=2")
        assertNull(activity.screen)
        // A null camera request shows that the map preview without a longitude never moved the
        // map.
        assertNull(ViewModelProvider(activity)[MapViewModel::class.java].cameraPositionRequest.value)

        // A share link without the share's id tells the user the share could not be received.
        receive("galrotra://share")
        // getLatestDialog returns the last dialog shown in this test; the cast fails if it is not
        // an AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The title is compared as text through AppCompat's alertTitle view.
        assertEquals(activity.getString(R.string.share_markup_error_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertNull(activity.screen)
    }
}
