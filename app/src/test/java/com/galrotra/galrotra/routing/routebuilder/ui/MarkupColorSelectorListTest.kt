/*
 * Composes MarkupColorSelectorList inside MainActivity with a selected red swatch and an
 * unselected blue one. It then checks that the section label shows, that the selected swatch is
 * disabled, and that clicking the other swatch passes its colour to the listener.
 */
package com.galrotra.galrotra.routing.routebuilder.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.common.RGBAColor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route builder's colour row: a swatch a colour, the chosen one not chosen again. */
@RunWith(RobolectricTestRunner::class)
class MarkupColorSelectorListTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun anotherSwatchChoosesItsColourAndTheChosenOneIsDisabled() {
        val chosen = mutableListOf<RGBAColor>()
        // Only onColorSelected is overridden, so every other member of RouteBuilderUiListener must
        // have a default body.
        val listener = object : RouteBuilderUiListener {
            override fun onColorSelected(color: RGBAColor) {
                chosen += color
            }
        }
        rule.activityRule.scenario.onActivity {
            it.setContent {
                MarkupColorSelectorList(listOf(MarkupColorSelector(RGBAColor.RED, true), MarkupColorSelector(RGBAColor.BLUE, false)), listener)
            }
        }

        rule.onNodeWithText("Color").assertIsDisplayed()
        // Swatches are found by their click action in list order, so index 0 is red and index 1 is
        // blue. This relies on the label carrying no click action.
        val swatches = rule.onAllNodes(hasClickAction())
        swatches[0].assertIsNotEnabled()
        swatches[1].performClick()
        // Exactly one callback arrives, and it carries blue.
        assertEquals(listOf(RGBAColor.BLUE), chosen)
    }
}
