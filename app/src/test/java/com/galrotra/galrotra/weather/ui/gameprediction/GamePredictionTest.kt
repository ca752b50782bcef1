/*
 * Renders the daily best time and an hour's chance bar together in a Column inside the main
 * activity, then finds their texts by exact match. One test gives known values and checks the
 * level words they map to. The other gives nulls and checks the placeholders.
 */
package com.galrotra.galrotra.weather.ui.gameprediction

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.weather.WeatherCondition
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Weather: the game prediction, a day's best time for deer movement with its chance and level,
 * and an hour's chance bar; an unknown chance or time reads as unknown.
 */
@RunWith(RobolectricTestRunner::class)
class GamePredictionTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The time is now and only the whitetail chance varies; null stands for an unknown chance.
     */
    private fun hour(chance: Int?) = WeatherCondition.ForecastHour(
        WeatherCondition.ForecastHour.SerializedHour().apply { time = Date(); whitetailSightingPercentChance = chance }, null)

    @Test
    fun aDaysBestTimeAndAnHoursChanceShowTheirMovementLevel() {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                Column {
                    // 17:00 in that zone is expected as "5 PM", and a chance of 70 is labelled
                    // "High" in the same text.
                    GamePredictionDailyBest(time = ZonedDateTime.of(2026, 11, 14, 17, 0, 0, 0, ZoneId.of("America/Denver")), integer = 70)
                    // A chance of 45 is expected as "45%" with the level "Moderate".
                    SetGamePredictorChanceBar(40.dp, hour(45))
                }
            }
        }

        rule.onNodeWithText("70% High").assertExists()
        rule.onNodeWithText("Best time: 5 PM").assertExists()
        rule.onNodeWithText("45%").assertExists()
        rule.onNodeWithText("Moderate").assertExists()
    }

    @Test
    fun anUnknownChanceAndTimeReadAsUnknown() {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                Column {
                    GamePredictionDailyBest(time = null, integer = null)
                    SetGamePredictorChanceBar(40.dp, hour(null))
                }
            }
        }

        // A null time shows "--" and a null chance shows "--%".
        rule.onNodeWithText("Best time: --").assertExists()
        rule.onNodeWithText("--%").assertExists()
    }
}
