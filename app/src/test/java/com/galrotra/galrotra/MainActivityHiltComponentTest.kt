package com.galrotra.galrotra

import android.preference.PreferenceManager
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.read.TrailCameraEditFragment
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.untilOnMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The screens' requests that MainActivity opens, each with what its Hilt component gives: the
 * trail camera edit sheet (a Hilt fragment) with its view model from the owner's saved state, and
 * the photo filter sheet with the activity's Hilt view models, on the GraphQL stand-in; a markup's
 * and a route's details.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityHiltComponentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = GraphQLStandInServer()
    private var controller: ActivityController<MainActivity>? = null

    private fun launch(): MainActivity {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
            .edit().putString("supergraph_url", server.url).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
    }

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        server.close()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    private fun MainActivity.requests() = ViewModelProvider(this)[MainActivityViewModel::class.java]

    @Test
    fun theTrailCameraEditRequestOpensItsHiltSheetWhichClosesThroughTheActivity() {
        val activity = launch()
        activity.requests().presentOrHideTrailCameraEditCameraFragment(TrailCameraParameters.TrailCameraEditParameters("cam-1"))
        untilOnMainLooper { rule.onAllNodesWithText("Edit camera").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(TrailCameraEditFragment::class.java, activity.screen()?.javaClass)

        rule.onNodeWithText("Cancel").performClick()
        untilOnMainLooper { activity.screen() == null }
    }

    @Test
    fun thePhotoFilterRequestOpensTheFilterSheetOnTheActivitysTrailCameras() {
        server.respond("getTrailCameras", """{"data":{"me":{"trailcamsConnection":{"edges":[{"node":{"__typename":"Trailcam","id":"cam-2",
            "name":"Barn","deviceInformation":null,"integrationInformation":null,"lastChangedBatteries":null,"sdCard":null,
            "removedFromInventoryAt":null,"inField":false,"currentPlacement":null,"historicalPlacements":[],"notes":[],
            "presentation":{"color":"#1E6FE0"}}}],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}}""")
        val activity = launch()
        activity.requests().presentTrailCameraPhotosFilterFragment()
        untilOnMainLooper { rule.onAllNodesWithText("Barn").fetchSemanticsNodes().isNotEmpty() }

        activity.requests().hideTrailCameraPhotosFilterFragment()
        untilOnMainLooper { activity.screen() == null }
    }

    @Test
    fun theMarkupAndRouteDetailRequestsOpenTheirScreens() {
        val activity = launch()
        activity.requests().requestMarkupDetailForUUID("no-such-markup")
        untilOnMainLooper { activity.screen()?.view?.let { it as? android.view.ViewGroup }?.getChildAt(0) is TextView }
        assertEquals(ViewMarkupDetailsContainerFragment::class.java, activity.screen()?.javaClass)

        activity.requests().requestRouteDetail("no-such-route")
        untilOnMainLooper { activity.screen() is ViewRouteDetailsFragment }
        assertEquals(activity.getString(R.string.route_details_not_found), (activity.screen()!!.requireView() as TextView).text.toString())
    }
}
