package com.galrotra.galrotra.content.contentlist

import android.app.AlertDialog
import android.os.Looper
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ONXCameraPosition
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.galrotra.testing.endCompositions

/**
 * A request to select a type's content opens the content list over the map, selecting: a tap moves the map onto the
 * markup and the selection can be shared; out of selection a tap on a markup opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class ContentListFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val content = ContentFixture(RuntimeEnvironment.getApplication())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.endCompositions()
        content.close()
    }

    @Test
    fun theSelectContentRequestOpensTheListSelectingWhereTheMapAndShareFollowThenAMarkupsTapOpensItsDetails() {
        // The repository's feature control starts on the main looper; the store is then used off it
        val repository = content.repository
        runBlocking(Dispatchers.IO) {
            repository.saveMarkup(WaypointCreator.create(uuid = "camp", name = "Camp", userUUID = content.userId(), point = ONXPoint(45.5, -110.25)))
        }
        // The app's feature control up (in its localhost mode, as a build without keys runs it): the markup stores' rollout reads from it
        (RuntimeEnvironment.getApplication() as ONXApplication).featureControlRepository.apply {
            initRemoteClient(clientKey = "localhost", user = "device-1", attributes = mapOf("platform" to "android"))
            awaitOnMainLooper { treatmentPlanUpdatedAt.first() }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        ViewModelProvider(activity)[MainActivityViewModel::class.java].requestSelectContent(MarkupType.WAYPOINT)
        untilOnMainLooper { rule.onAllNodesWithText("Camp").fetchSemanticsNodes().isNotEmpty() }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertEquals(ContentListFragment::class.java, screen?.javaClass)
        rule.onNodeWithText("Waypoints").assertExists()
        rule.onNodeWithText("Select all").assertExists()

        // While selecting, a tap moves the map onto the item; the selection is shared (a viewer with no name is asked for one first)
        rule.onNodeWithText("Camp").performClick()
        untilOnMainLooper { activity.mapViewModel.getCurrentCameraPosition().value is ONXCameraPosition.Bounds }
        assertEquals(45.5, (activity.mapViewModel.getCurrentCameraPosition().value as ONXCameraPosition.Bounds).bounds.lowerLeft.latitude, 1e-9)
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.onNodeWithText("Share").performClick()
        untilOnMainLooper { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(
            activity.getString(R.string.share_alert_title_missing_name),
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).title.toString(),
        )
        ShadowDialog.getLatestDialog().dismiss()

        rule.onNodeWithText("Cancel").performClick()
        untilOnMainLooper { rule.onAllNodesWithText("Select all").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Camp").performClick()
        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is ViewMarkupDetailsContainerFragment }
    }
}
