/*
 * Renders one small tag inside the app theme and checks that its text is displayed and that the
 * tagged node measures 20 dp high, with content set through the activity scenario.
 */
package com.galrotra.yellowstone.ui.components.tags

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.MainActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallTagTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsItsTextAtTheFixedSmallTagHeight() {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // The test tag is put on the modifier handed to SmallTag, so the height check
                // measures whatever node that modifier is applied to.
                YellowstoneTheme { SmallTag(modifier = Modifier.testTag("tag"), text = "Easy") }
            }
        }

        // The text lookup finds the text node itself, which is separate from the tagged node whose
        // height is checked.
        rule.onNodeWithText("Easy").assertIsDisplayed()
        rule.onNodeWithTag("tag").assertHeightIsEqualTo(20.dp)
    }
}
