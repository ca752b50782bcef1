/*
 * Shows two ghost buttons, one enabled and one disabled with the reverse color scheme, and checks
 * that a click reaches only the enabled button's callback.
 */
package com.galrotra.yellowstone.ui.components.button

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YSButtonGhostTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsItsLabelAndCallsBackOnClickOnlyWhenEnabled() {
        var saves = 0
        var deletes = 0
        rule.activityRule.scenario.onActivity {
            it.setContent {
                YellowstoneTheme {
                    // The column stacks both buttons, so each is a separate node that can be found
                    // by its label.
                    Column {
                        YSButtonGhost(textContent = "Save", onClick = { saves++ })
                        YSButtonGhost(
                            textContent = "Delete",
                            buttonState = YSButtonState.DISABLED,
                            useReverseColorScheme = true,
                            onClick = { deletes++ },
                        )
                    }
                }
            }
        }

        rule.onNodeWithText("Save").assertIsEnabled().performClick()
        // The click is still sent to the disabled button. The test passes only if it does not
        // reach that button's onClick.
        rule.onNodeWithText("Delete").assertIsNotEnabled().performClick()

        assertEquals(1, saves)
        assertEquals(0, deletes)
    }
}
