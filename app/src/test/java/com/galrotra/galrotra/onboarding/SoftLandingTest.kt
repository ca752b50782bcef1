/*
 * Drives the onboarding soft landing and its pro tip banner under Robolectric. Each test puts one
 * composable into MainActivity with setContent and then queries it through the Compose test rule.
 * The first test builds three destinations and renders a post-trial landing with the paid section
 * ordered first. It checks the headings and the vertical positions of the sections, then scrolls
 * to a free destination, taps it and records what the navigation callback receives. The second
 * test renders the banner alone and records the expanded state its callback reports on each of two
 * taps.
 */
package com.galrotra.galrotra.onboarding

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.onboarding.compose.ExpandableProTipBanner
import com.galrotra.galrotra.onboarding.compose.ExpandableProTipData
import com.galrotra.galrotra.onboarding.compose.SoftLanding
import com.galrotra.galrotra.onboarding.compose.SoftLandingType
import com.galrotra.galrotra.onboarding.data.LandingDestination
import com.galrotra.galrotra.onboarding.data.LandingDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trial's soft landing (its sections in the configured order, a destination tapped) and its pro tip. */
@RunWith(RobolectricTestRunner::class)
class SoftLandingTest {
    /**
     * The rule launches MainActivity, and each test replaces its content through the activity
     * scenario, so all queries run against the composable set below.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsThePaidSectionFirstWhenConfiguredAndOpensTheTappedDestination() {
        val waypoints = LandingDestinations(LandingDestination.WAYPOINTS, isPaidFeature = false)
        // Only this destination gets custom text, so its tile can be found by that string and its
        // top compared with the free section's heading.
        val terrain = LandingDestinations(LandingDestination.TRAIL_TERRAIN, isPaidFeature = true, text = "Terrain in 3D")
        // A paid destination in the free list shows in neither section.
        val reports = LandingDestinations(LandingDestination.TRAIL_REPORTS, isPaidFeature = true)
        // Collects each destination the navigation lambda receives, in order; the final assertion
        // expects exactly one entry, so an extra or a missing callback fails the test.
        val opened = mutableListOf<LandingDestinations>()
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // The order names only the paid section, yet the assertions below still expect the
                // free section's heading, placed beneath the paid tiles.
                SoftLanding(
                    landingType = SoftLandingType.POST_TRIAL,
                    freeDestinations = listOf(waypoints, reports),
                    paidDestinations = listOf(terrain),
                    order = listOf("paid"),
                    navigateToDestination = { destination -> opened += destination },
                )
            }
        }

        // The headings of the POST_TRIAL type are matched by their displayed text, so changing
        // those strings breaks these checks.
        rule.onNodeWithText("Your trial has ended").assertIsDisplayed()
        rule.onNodeWithText("Upgrade to get these features back").assertIsDisplayed()
        rule.onNodeWithText("Trail reports").assertDoesNotExist()
        // Unclipped bounds in root coordinates still give a position when a section lies partly
        // outside the viewport; a smaller top means higher on screen.
        val paidTop = rule.onNodeWithText("Terrain in 3D").getUnclippedBoundsInRoot().top
        val freeTop = rule.onNodeWithText("Included in the free plan").getUnclippedBoundsInRoot().top
        assertTrue("the paid section comes first", paidTop < freeTop)

        // Waypoints may lie below the visible area, so the scrollable container is scrolled to it
        // before the click; onNode requires exactly one node with a scroll action.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Waypoints"))
        rule.onNodeWithText("Waypoints").performClick()
        assertEquals(listOf(waypoints), opened)
    }

    @Test
    fun theProTipStartsExpandedAndEachTapReportsTheNewState() {
        // Records each Boolean the banner passes to expandContentClicked, one per tap.
        val expanded = mutableListOf<Boolean>()
        rule.activityRule.scenario.onActivity {
            it.setContent {
                ExpandableProTipBanner(
                    display = ExpandableProTipData(
                        title = R.string.soft_landing_upgrade_any_time,
                        subtitle = null,
                        pillText = R.string.common_upgrade,
                        proTipAnimationDisplay = null,
                    ),
                    expandContentClicked = { expanded += it },
                )
            }
        }

        rule.onNodeWithText("You can upgrade at any time.").performClick()
        rule.onNodeWithText("You can upgrade at any time.").performClick()
        // The banner starts expanded, so the first tap reports false (collapsed) and the second
        // reports true (expanded again).
        assertEquals(listOf(false, true), expanded)
    }
}
