/*
 * Shows the peak and waterfall root screens inside MainActivity by replacing its content through
 * setContent, then checks the shown text and the toolbar callbacks. The rule starts the activity,
 * and onActivity runs the setContent call on it before waitForIdle lets the composition settle.
 */
package com.galrotra.backcountry

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.peak.domain.model.PeakKeys
import com.galrotra.backcountry.peak.ui.PeakRootScreen
import com.galrotra.backcountry.waterfall.ui.WaterfallRootScreen
import com.galrotra.galrotra.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The peak and waterfall sheets as the main activity shows them. */
@RunWith(RobolectricTestRunner::class)
class BackcountryRootScreensTest {
    /**
     * Starts MainActivity before each test; scenario.onActivity gives access to it.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun `a peak's sheet opens its overview from its keys and hides the app's toolbar while shown`() {
        // Records each toolbar callback in the order the screen calls them.
        val toolbar = mutableListOf<String>()
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // Gets its keys as the encoded string that backcountrySerializer produces, the
                // same form a screen argument carries.
                PeakRootScreen(
                    peakKeysEncoded = backcountrySerializer.encodeToString(PeakKeys.serializer(), PeakKeys("pk-1")),
                    showAppToolbar = { toolbar += "show" },
                    hideAppToolbar = { toolbar += "hide" },
                )
            }
        }
        rule.waitForIdle()
        // Both the overview's heading and the peak's title show for keys "pk-1".
        rule.onNodeWithText("Peak Overview").assertExists()
        rule.onNodeWithText("Peak Title").assertExists()
        // Hide is called once, and show is never called while the sheet stays on screen.
        assertEquals(listOf("hide"), toolbar)
    }

    @Test
    fun `a waterfall sheet opened without keys shows the error`() {
        rule.activityRule.scenario.onActivity {
            // Null keys stand for a sheet opened without arguments.
            it.setContent { WaterfallRootScreen(waterfallKeysEncoded = null, showAppToolbar = {}, hideAppToolbar = {}) }
        }
        rule.waitForIdle()
        rule.onNodeWithText("Something went wrong").assertExists()
    }
}
