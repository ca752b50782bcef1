/*
 * Hosts the selection header composable in a Robolectric activity whose view models are supplied
 * by class, and checks both paths of its control. While content selection is off, tapping Select
 * only raises the display rules' select request. Once selection is on, the toggle selects both
 * seeded waypoints and then clears them, and its label switches between Select all and Deselect
 * all. The three view models are built by hand and registered before the activity is set up, so
 * the composable and the assertions share the same instances.
 */
package com.galrotra.galrotra.content.contentlist.selection.ui

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.key.ContentProviderKey
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.makeListItems
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.SelectContentItemsInViewportUseCase
import com.galrotra.galrotra.content.contentlist.selection.selectedIds
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.settings.EmployeeSettings_Factory
import com.galrotra.galrotra.split.SplitSDKProvider_Factory
import com.galrotra.galrotra.split.SplitViewModel
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.testing.HiltViewModelsActivity
import com.google.gson.JsonObject
import java.util.Date
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My Content's selection header: the select button, and selecting or deselecting every item at once. */
@RunWith(RobolectricTestRunner::class)
class ContentItemSelectionTest {
    /**
     * An empty rule launches no activity of its own; its finders search the composition that the
     * test sets on its own activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waypoint(uuid: String) = Waypoint(
        uuid = uuid, userUUID = "me", name = uuid, notes = "", geoJson = JsonObject(),
        topLatitude = 45.0, bottomLatitude = 45.0, rightLongitude = -110.0, leftLongitude = -110.0,
        created = Date(), updated = Date(), isSelected = true,
    )

    @Test
    fun `the select button asks the list for selection, and the checkbox selects and deselects all`() {
        // Each object feeds the next constructor: preferences, then the viewer repository over a
        // fresh API client, then employee settings, then the split provider that the split view
        // model wraps.
        val app = RuntimeEnvironment.getApplication()
        val preferences = PreferencesDatasource_Factory.newInstance(app)
        val viewer = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
        val split = SplitViewModel(SplitSDKProvider_Factory.newInstance(app, EmployeeSettings_Factory.newInstance(preferences, viewer), viewer))
        val selection = ContentSelectionViewModel(SelectContentItemsInViewportUseCase())
        val rules = ContentDisplayRulesViewModel()
        // Seeds two selectable items, w1 and w2, before anything is composed; the later select-all
        // check expects exactly these ids.
        selection.selectableItems(listOf(waypoint("w1"), waypoint("w2")).makeListItems(ContentProviderKey("markups"), true, emptyList()))
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // The map is filled before setup() so the activity hands out these instances; each factory
        // ignores its argument.
        controller.get().viewModels = mapOf(
            ContentSelectionViewModel::class.java to { _ -> selection },
            ContentDisplayRulesViewModel::class.java to { _ -> rules },
            SplitViewModel::class.java to { _ -> split },
        )
        try {
            controller.setup().get().setContent { ContentItemSelection() }
            // The selection flag is off: the button goes the display rules' way
            compose.onNodeWithText("Select").performClick()
            // Waits up to five seconds for the display rules' request flag; the selection view
            // model's own flag must still be off afterwards.
            compose.waitUntil(5_000) { rules.selectRequested.value }
            assertFalse(selection.state.value.contentSelectionEnabled)

            // Turning selection on from the view model makes the header show a toggle, which
            // starts off because nothing is selected yet.
            selection.enableContentSelection(true)
            compose.onNode(isToggleable()).assertIsOff()
            compose.onNodeWithText("Select all").assertExists()
            compose.onNode(isToggleable()).performClick().assertIsOn()
            assertEquals(listOf("w1", "w2"), selection.state.value.selectedIds().sorted())
            compose.onNodeWithText("Deselect all").assertExists()
            compose.onNode(isToggleable()).performClick()
            assertTrue(selection.state.value.selectedIds().isEmpty())
            compose.onNodeWithText("Select all").assertExists()
        } finally {
            // Teardown runs even after a failed assertion; idling the main looper afterwards runs
            // whatever the destroy posted.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
