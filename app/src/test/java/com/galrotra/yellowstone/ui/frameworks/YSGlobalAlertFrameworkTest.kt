/*
 * Queues three alerts before any UI exists, then drives a paused test clock to check that the
 * higher-priority alert shows first, the two equal-priority ones follow in the order they were
 * queued, each lasts its duration, and none remain at the end.
 */
package com.galrotra.yellowstone.ui.frameworks

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galrotra.galrotra.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YSGlobalAlertFrameworkTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsAlertsByPriorityThenInTheOrderCalledEachForItsDuration() {
        val viewModel = YSGlobalAlertViewModel()
        viewModel.showAlert(priority = 1, duration = 1_000) { Text("First low alert") }
        viewModel.showAlert(priority = 1, duration = 1_000) { Text("Second low alert") }
        viewModel.showAlert(priority = 2, duration = 1_000) { Text("High alert") }
        // With auto-advance off, time moves only when the test steps it, so waiting for idle
        // cannot run the clock past an alert before it is checked.
        rule.mainClock.autoAdvance = false
        rule.activityRule.scenario.onActivity {
            it.setContent { YSGlobalAlertFramework(globalAlertViewModel = viewModel) }
        }

        // Asserts that the given text is the only one of the three alerts present; null means none
        // of them exists.
        fun showsOnly(text: String?) {
            listOf("High alert", "First low alert", "Second low alert").forEach {
                if (it == text) rule.onNodeWithText(it).assertExists() else rule.onNodeWithText(it).assertDoesNotExist()
            }
        }
        // 700 ms in, the high alert is up; each later 1000 ms step matches one alert's duration,
        // so each step moves on by exactly one alert.
        rule.mainClock.advanceTimeBy(700)
        showsOnly("High alert")
        rule.mainClock.advanceTimeBy(1_000)
        showsOnly("First low alert")
        rule.mainClock.advanceTimeBy(1_000)
        showsOnly("Second low alert")
        rule.mainClock.advanceTimeBy(1_000)
        showsOnly(null)
    }
}
