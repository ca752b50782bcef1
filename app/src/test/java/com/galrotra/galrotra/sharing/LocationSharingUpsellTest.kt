/*
 * Renders LocationSharingBasicUserUpsellScreen in MainActivity with a sender name and no image. It
 * checks the headline built from the name, and that Upgrade and Not now call onUpgrade and
 * onDismiss. Taps go into a list, so the final check shows each button fired its own callback
 * once, in tap order.
 */
package com.galrotra.galrotra.sharing

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.sharing.presentation.receiver.LocationSharingBasicUserUpsellScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationSharingUpsellTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aBasicMemberAskedToJoinASessionIsOfferedTheUpgradeOrNotNow() {
        val taps = mutableListOf<String>()
        rule.activityRule.scenario.onActivity {
            it.setContent {
                LocationSharingBasicUserUpsellScreen(
                    displayName = "Ann Lee",
                    senderImageUrl = null,
                    onUpgrade = { taps += "upgrade" },
                    onDismiss = { taps += "dismiss" },
                )
            }
        }

        // The headline puts the display name in front of fixed text.
        rule.onNodeWithText("Ann Lee is sharing their location with you").assertExists()
        rule.onNodeWithText("Upgrade").performClick()
        rule.onNodeWithText("Not now").performClick()

        assertEquals(listOf("upgrade", "dismiss"), taps)
    }
}
