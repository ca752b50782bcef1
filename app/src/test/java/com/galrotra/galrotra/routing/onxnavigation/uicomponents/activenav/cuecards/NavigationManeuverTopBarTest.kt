/*
 * Composes NavigationManeuverTopBar on its own inside MainActivity, under an imperial unit system,
 * and feeds it from a Compose state holder. The test first checks the enroute card: its
 * instruction, its distance in miles, the next maneuver's icon and its click callback. It then
 * swaps the state to an offline reroute and checks that the card recomposes to the offline
 * message.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.LocalUnitSystemProvider
import com.galrotra.routing.domain.model.Maneuver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Active navigation's cue card: the next maneuver with its distance, a reroute offline. */
@RunWith(RobolectricTestRunner::class)
class NavigationManeuverTopBarTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheNextManeuverInTheUsersUnitsThenTheRerouteCue() {
        val turn = Maneuver("turn", "right", "Turn right onto Ridge Road", listOf(-111.0, 45.005))
        val arrive = Maneuver("arrive", null, "Arrive at the trailhead", listOf(-111.0, 45.01))
        // The display is held in Compose state, so assigning a new value later recomposes the bar
        // in place instead of setting content again.
        val display = mutableStateOf<ActiveNavigationDisplay?>(ActiveNavigationDisplay.Enroute(turn, 278.3, arrive))
        var clicks = 0
        // setContent replaces the activity's own UI, so only the top bar is on screen for the
        // finders below.
        rule.activityRule.scenario.onActivity {
            it.setContent {
                CompositionLocalProvider(LocalUnitSystemProvider provides UnitSystem.IMPERIAL) {
                    NavigationManeuverTopBar(display.value) { clicks++ }
                }
            }
        }

        rule.onNodeWithText("Turn right onto Ridge Road").assertIsDisplayed()
        // Read as metres, 278.3 is 278.3 / 1609.344 ≈ 0.173 miles, which shows to one decimal as
        // 0.2 mi.
        rule.onNodeWithText("0.2 mi").assertIsDisplayed()
        // The next maneuver is found by its type, "arrive", as a content description rather than
        // as text.
        rule.onNodeWithContentDescription("arrive").assertIsDisplayed()
        rule.onNodeWithText("Turn right onto Ridge Road").performClick()
        assertEquals(1, clicks)

        display.value = ActiveNavigationDisplay.Reroute(isOnline = false)
        rule.onNodeWithText("Offline: proceed to the route").assertIsDisplayed()
    }
}
