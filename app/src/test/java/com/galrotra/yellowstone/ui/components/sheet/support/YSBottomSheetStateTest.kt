/*
 * Checks that a bottom sheet state built from a height-to-fraction map shows at the middle height,
 * then expands, peeks and hides, and lands on the expected offset each time. Moves run in a
 * coroutine scope taken from composition, so content must be set before any move is launched, and
 * anchors must be laid out before the first move.
 */
package com.galrotra.yellowstone.ui.components.sheet.support

import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.galrotra.galrotra.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YSBottomSheetStateTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsAtMidThenMovesBetweenHeightsAndHides() {
        val state = YSBottomSheetState(
            initialValue = YSBottomSheetHeight.Hidden,
            detentMapper = mapOf(
                YSBottomSheetHeight.Min to 0.25f,
                YSBottomSheetHeight.Mid to 0.5f,
                YSBottomSheetHeight.Full to 1f,
                YSBottomSheetHeight.Hidden to 0f,
            )::getValue,
            animationSpec = tween(),
            confirmValueChange = { true },
        )
        lateinit var scope: CoroutineScope
        // rememberCoroutineScope can only be called inside composition, so the scope is captured
        // from setContent and lives as long as that content.
        rule.activityRule.scenario.onActivity { it.setContent { scope = rememberCoroutineScope() } }
        // With a 1000 px layout each asserted offset is 1000 minus fraction times 1000: Mid 0.5
        // gives 500, Full 1 gives 0, Min 0.25 gives 750, Hidden 0 gives 1000.
        state.updateAnchors(layoutHeight = 1000)

        fun moveWith(move: suspend () -> Unit, height: YSBottomSheetHeight, offset: Float) {
            scope.launch { move() }
            // Lets the launched animation finish before state is read; without it currentValue
            // could still hold the previous height.
            rule.waitForIdle()
            assertEquals(height, state.currentValue)
            // Offsets are compared within half a pixel rather than exactly.
            assertEquals(offset, state.requireOffset(), 0.5f)
        }
        moveWith(state::show, YSBottomSheetHeight.Mid, 500f)
        assertTrue(state.isHalfExpanded())
        moveWith(state::expand, YSBottomSheetHeight.Full, 0f)
        assertTrue(state.isFullScreen())
        moveWith(state::peek, YSBottomSheetHeight.Min, 750f)
        moveWith(state::hide, YSBottomSheetHeight.Hidden, 1000f)
        assertTrue(state.isHidden())
    }
}
