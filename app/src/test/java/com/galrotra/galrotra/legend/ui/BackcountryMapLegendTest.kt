/*
 * Renders the backcountry map legend inside the main activity under Robolectric, checks that its
 * heading and a sample of its point-of-interest rows are shown, and checks that tapping the back
 * icon calls the back callback exactly once.
 */
package com.galrotra.galrotra.legend.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackcountryMapLegendTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheLegendWithItsPointsOfInterestAndGoesBack() {
        var backPresses = 0
        // setContent replaces whatever the activity composed as it started, so the text lookups
        // below see only the legend, with a no-op scroll callback and a back callback that counts
        // presses.
        rule.activityRule.scenario.onActivity {
            it.setContent { BackcountryMapLegend(onScroll = {}, onBackPressed = { backPresses++ }) }
        }

        listOf("Map Legend", "Points of Interest", "Entrance Station", "Campground").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        rule.onNodeWithContentDescription("backIcon").performClick()
        assertEquals(1, backPresses)
    }
}
