package com.galrotra.galrotra.content.contentlist

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.Dispatchers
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

/** A request to select a type's content opens the content list over the map, selecting; a tap on a markup opens its details. */
@RunWith(RobolectricTestRunner::class)
class ContentListFragmentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val content = ContentFixture(RuntimeEnvironment.getApplication())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()?.get()?.window?.decorView?.let { (it as ViewGroup).removeAllViews() }
        shadowOf(Looper.getMainLooper()).idle()
        content.close()
    }

    @Test
    fun theSelectContentRequestOpensTheListSelectingAndAMarkupsTapOpensItsDetails() {
        // The repository's feature control starts on the main looper; the store is then used off it
        val repository = content.repository
        runBlocking(Dispatchers.IO) {
            repository.saveMarkup(WaypointCreator.create(uuid = "camp", name = "Camp", userUUID = content.userId(), point = ONXPoint(45.5, -110.25)))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        ViewModelProvider(activity)[MainActivityViewModel::class.java].requestSelectContent(MarkupType.WAYPOINT)
        untilOnMainLooper { rule.onAllNodesWithText("Camp").fetchSemanticsNodes().isNotEmpty() }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertEquals(ContentListFragment::class.java, screen?.javaClass)
        rule.onNodeWithText("Waypoints").assertExists()
        rule.onNodeWithText("Select all").assertExists()

        rule.onNodeWithText("Cancel").performClick()
        untilOnMainLooper { rule.onAllNodesWithText("Select all").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Camp").performClick()
        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is ViewMarkupDetailsContainerFragment }
    }
}
