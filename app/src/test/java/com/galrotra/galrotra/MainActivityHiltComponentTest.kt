/*
 * Launches MainActivity with Robolectric after writing the GraphQL server's URL under
 * supergraph_url in the default preferences. It keeps the controller so teardown can end the
 * screens' compositions. Each test posts a request through the activity's MainActivityViewModel
 * and polls the main looper with untilOnMainLooper. It waits for Compose text or for the fragment
 * in main_fragment_container to change. Server responses are registered by operation name before
 * launch, so they are in place when the screens query.
 */
package com.galrotra.galrotra

import android.preference.PreferenceManager
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraOrigin
import com.galrotra.common.utils.getDisplayDateTime_option1
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.mygarage.MyGarageFragment
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotoViewerFragment
import java.time.LocalDateTime
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.goOnline
import com.galrotra.testing.untilOnMainLooper
import android.view.ViewGroup
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import com.galrotra.testing.endCompositions

/**
 * The screens' requests that MainActivity opens, each with what its Hilt component gives: the
 * trail camera edit sheet (a Hilt fragment) with its view model from the owner's saved state, and
 * the photo filter sheet with the activity's Hilt view models, on the GraphQL stand-in; a markup's
 * and a route's details; the Hilt hosts of a camera's details, the photo viewer and the garage (its rides
 * once the activity's connectivity is known).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityHiltComponentTest {
    /**
     * An empty compose rule launches nothing; it finds the Compose content of whichever activity
     * the test started itself.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Answers GraphQL operations by name with the bodies given to respond, and records each
     * request it gets in received.
     */
    private val server = GraphQLStandInServer()
    /**
     * Set by launch; it stays null if a test fails before launching, which end allows for.
     */
    private var controller: ActivityController<MainActivity>? = null

    /**
     * The URL is written with commit before the activity is built; setup then takes the activity
     * through create, start and resume.
     */
    private fun launch(): MainActivity {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("supergraph_url", server.url).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
    }

    @After
    fun end() {
        // The screens' compositions end only when their views leave the window, which Robolectric's
        // destroy doesn't do; left running, they keep later Compose tests in the JVM from going idle
        controller?.endCompositions()
        server.close()
    }

    /**
     * Null once a screen has closed; tests wait on this to tell whether a screen opened or closed.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /**
     * Built from the activity's own ViewModelStore, so requests posted here reach the activity's
     * observer.
     */
    private fun MainActivity.requests() = ViewModelProvider(this)[MainActivityViewModel::class.java]

    @Test
    fun theTrailCameraEditRequestOpensItsHiltSheetWhichClosesThroughTheActivity() {
        val activity = launch()
        // No getTrailCameras response is set for this test; it only waits for the sheet's Edit
        // camera title.
        activity.requests().presentOrHideTrailCameraEditCameraFragment(TrailCameraParameters.TrailCameraEditParameters("cam-1"))
        untilOnMainLooper { rule.onAllNodesWithText("Edit camera").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(TrailCameraEditFragment::class.java, activity.screen()?.javaClass)

        // Cancel closes the sheet through the activity, which empties the container.
        rule.onNodeWithText("Cancel").performClick()
        untilOnMainLooper { activity.screen() == null }
    }

    /**
     * One camera, cam-2 named Barn, with no further page; tests wait for Barn to know the list or
     * the details loaded.
     */
    private fun respondCameraBarn() =
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[{"node":{"__typename":"Trailcam","id":"cam-2",
            "name":"Barn","deviceInformation":null,"integrationInformation":null,"lastChangedBatteries":null,"sdCard":null,
            "removedFromInventoryAt":null,"inField":false,"currentPlacement":null,"historicalPlacements":[],"notes":[],
            "presentation":{"color":"#1E6FE0"}}}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")

    /**
     * onAllNodesWithText matches whole text by default, so a node must show exactly this text.
     */
    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun thePhotoFilterRequestOpensTheFilterSheetOnTheActivitysTrailCameras() {
        respondCameraBarn()
        val activity = launch()
        activity.requests().presentTrailCameraPhotosFilterFragment()
        // Barn appearing shows that the filter sheet loaded the trail cameras from the server.
        untilOnMainLooper { rule.onAllNodesWithText("Barn").fetchSemanticsNodes().isNotEmpty() }

        // Hiding goes through the same view model.
        activity.requests().hideTrailCameraPhotosFilterFragment()
        untilOnMainLooper { activity.screen() == null }
    }

    @Test
    fun theMarkupAndRouteDetailRequestsOpenTheirScreens() {
        val activity = launch()
        // An unknown UUID still opens the details container; the wait ends when its view's first
        // child is a TextView.
        activity.requests().requestMarkupDetailForUUID("no-such-markup")
        untilOnMainLooper { activity.screen()?.view?.let { it as? android.view.ViewGroup }?.getChildAt(0) is TextView }
        assertEquals(ViewMarkupDetailsContainerFragment::class.java, activity.screen()?.javaClass)

        // An unknown route opens ViewRouteDetailsFragment, whose whole view is a TextView showing
        // route_details_not_found.
        activity.requests().requestRouteDetail("no-such-route")
        untilOnMainLooper { activity.screen() is ViewRouteDetailsFragment }
        assertEquals(activity.getString(R.string.route_details_not_found), (activity.screen()!!.requireView() as TextView).text.toString())
    }

    @Test
    fun theTrailCameraDetailRequestOpensTheCamerasSheetWhoseEditButtonOpensTheEditSheet() {
        respondCameraBarn()
        val activity = launch()
        // requestScreen takes the Request directly, here a detail for cam-2 with its origin.
        activity.requests().requestScreen(MainActivityViewModel.Request.TrailCameraDetail(
            TrailCameraParameters.TrailCameraDetailParameters("cam-2"), TrailCameraOrigin.TRAIL_CAMERA_LIST_VIEW))
        shown("Barn")
        assertEquals(TrailCameraDetailFragment::class.java, activity.screen()?.javaClass)

        // The edit button is found by its common_edit content description; it replaces the details
        // with the edit sheet.
        rule.onNodeWithContentDescription(activity.getString(R.string.common_edit)).performClick()
        untilOnMainLooper { activity.screen() is TrailCameraEditFragment }
    }

    @Test
    fun thePhotoViewerRequestOpensTheViewerOnTheRequestedPhoto() {
        respondCameraBarn()
        // Two photos of cam-2, p1 and p2, with different capture times; each uploadedAt is its
        // local time with Z appended.
        server.respond("getAllTrailCameraPhotos", """{"data":{"trailCameraPhotosConnection":{"edges":[${listOf("p1" to "2024-03-10T06:30:00", "p2" to "2024-03-02T18:00:00").joinToString(",") { (id, at) ->
            """{"node":{"__typename":"TrailCameraPhoto","id":"$id","contentUrl":"https://photos.invalid/$id.jpg","capturedAtLocal":"$at","uploadedAt":"${at}Z","tags":[],"trailCamera":{"id":"cam-2"}}}"""
        }}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}""")
        val activity = launch()
        // The viewer opens on p2, the second photo, so the info must show p2's time and not the
        // first photo's.
        activity.requests().presentTrailCameraPhotosViewerFragment(
            TrailCameraParameters.TrailCamerasPhotoViewerParameters("p2", TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS))
        val info = activity.getString(com.galrotra.hunt.R.string.trail_camera_photo_actions_info)
        // Both must hold: the info button is on screen and the server has received
        // getAllTrailCameraPhotos.
        untilOnMainLooper {
            rule.onAllNodesWithContentDescription(info).fetchSemanticsNodes().isNotEmpty() &&
                server.received.any { it.operationName == "getAllTrailCameraPhotos" }
        }
        assertEquals(TrailCamerasPhotoViewerFragment::class.java, activity.screen()?.javaClass)
        rule.onNodeWithContentDescription(info).performClick()
        // The expected text is p2's capturedAtLocal formatted with getDisplayDateTime_option1.
        shown(getDisplayDateTime_option1(LocalDateTime.parse("2024-03-02T18:00:00")))
    }

    @Test
    fun theGarageRequestOpensTheGarageWhichBackClosesThroughItsViewModel() {
        // One ride, nicknamed Red; the test later waits for that nickname.
        server.respond("getRides", """{"data":{"rides":[{"__typename":"Ride","id":"ride-1","nickname":"Red","make":"Honda","model":"Rancher",
            "year":2021,"description":null,"offroadVehicleLegalClass":"ATV","offroadTrailWidthClasses":[],"surfaceTypes":[],"photos":[]}]}}""")
        // Called before launch, so the activity starts with the app already online.
        goOnline(ApplicationProvider.getApplicationContext())
        val activity = launch()
        // The garage is opened on the activity itself, with a source string.
        activity.showMyGarageFragment("direct link")
        shown("My Garage")
        assertEquals(MyGarageFragment::class.java, activity.screen()?.javaClass)
        // The rides show once the activity's connectivity says the app is online
        shown("Red")

        // Back goes through the activity's dispatcher; the garage then closes and the container
        // empties.
        activity.onBackPressedDispatcher.onBackPressed()
        untilOnMainLooper { activity.screen() == null }
    }
}
