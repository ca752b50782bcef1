/*
 * Drives a hideable bottom sheet through show, expand and hide. Each move is launched on a scope
 * remembered in the composition, and the test waits for Compose to go idle, then checks the
 * sheet's state and its top offset against the root's height.
 */
package com.galrotra.yellowstone.ui.components.sheet

import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import com.galrotra.galrotra.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandardBottomSheetScaffoldTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensAtMidMovesToFullAndHides() {
        // The detent mapper gives each height the fraction of the layout the sheet covers: Mid
        // 0.5, Full 1, Hidden 0. getValue throws for any height not in the map.
        val state = HideableBottomSheetState(
            initialValue = StandardBottomSheetHeight.Hidden,
            detentMapper = mapOf(
                StandardBottomSheetHeight.Min to 0.2f,
                StandardBottomSheetHeight.Mid to 0.5f,
                StandardBottomSheetHeight.Full to 1f,
                StandardBottomSheetHeight.Hidden to 0f,
            )::getValue,
            animationSpec = tween(),
            confirmValueChange = { true },
        )
        lateinit var scope: CoroutineScope
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // Because it is remembered in the composition, this scope runs the animations on
                // the composition's frame clock, which waitForIdle advances until they finish.
                scope = rememberCoroutineScope()
                StandardBottomSheetScaffold(
                    bottomSheetState = state,
                    bottomSheetContent = { Text("Sheet content") },
                )
            }
        }
        // Expected offsets come from the root's height. The offset is the sheet's top measured
        // from the top of the layout, so a fraction f leaves an offset of height × (1 − f).
        val height = rule.onRoot().fetchSemanticsNode().size.height.toFloat()
        rule.onNodeWithText("Sheet content").assertIsNotDisplayed()

        scope.launch { state.show() }
        rule.waitForIdle()
        assertEquals(StandardBottomSheetHeight.Mid, state.currentValue)
        // Mid covers 0.5, so the top sits at height / 2, within one pixel.
        assertEquals(height / 2, state.requireOffset(), 1f)
        rule.onNodeWithText("Sheet content").assertIsDisplayed()

        scope.launch { state.expand() }
        rule.waitForIdle()
        assertEquals(StandardBottomSheetHeight.Full, state.currentValue)
        assertEquals(0f, state.requireOffset(), 1f)

        scope.launch { state.hide() }
        rule.waitForIdle()
        assertEquals(StandardBottomSheetHeight.Hidden, state.currentValue)
        assertEquals(height, state.requireOffset(), 1f)
        rule.onNodeWithText("Sheet content").assertIsNotDisplayed()
    }
}
