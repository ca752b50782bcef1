/*
 * Drives the app's date, time and combined pickers on the main activity, finding nodes by their
 * visible text. Each test sets content in the activity, acts as a user would, and then checks the
 * callbacks and the text shown afterwards.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.google.android.material.timepicker.MaterialTimePicker
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DateTimePickersTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theDatePickerReportsAndShowsTheSavedDay() {
        val picked = mutableListOf<Long>()
        rule.activityRule.scenario.onActivity {
            it.setContent {
                ONXDatePicker(
                    initialDateMillis = LocalDate(2024, 3, 10).toEpochMilliseconds(),
                    pickerType = DatePickerType.BetweenDates(LocalDate(2024, 3, 1), LocalDate(2024, 3, 31)),
                    onDateSelected = { picked += it },
                )
            }
        }

        // The field shows the starting day as Mar 10, 2024. Clicking it opens the calendar, where
        // March 15 is found by its full date text.
        rule.onNodeWithText("Mar 10, 2024").performClick()
        rule.onNodeWithText("Friday, March 15, 2024").performClick()
        rule.onNodeWithText("Save").performClick()

        // Exactly one callback arrives, only after Save, carrying the March 15 millis. The field
        // then shows the new day.
        assertEquals(listOf(LocalDate(2024, 3, 15).toEpochMilliseconds()), picked)
        rule.onNodeWithText("Mar 15, 2024").assertExists()
    }

    @Test
    fun theTimePickerOpensAtItsTimeAndReportsTheConfirmedOne() {
        val picked = mutableListOf<TimePickerData>()
        lateinit var activity: MainActivity
        rule.activityRule.scenario.onActivity {
            activity = it
            it.setContent { ONXTimePicker(timePickerData = TimePickerData(13, 5), onTimeSelected = { picked += it }) }
        }

        // 13:05 shows in twelve-hour form. Clicking it opens a MaterialTimePicker dialog fragment.
        rule.onNodeWithText("01:05 PM").performClick()
        // Idling lets the pending fragment transaction run, so the dialog is in the fragment
        // manager before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // OK is pressed with the clock untouched, so the reported 13:05 proves the dialog opened
        // at the given time.
        dialog.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()

        assertEquals(listOf(TimePickerData(13, 5)), picked)
    }

    @Test
    fun theDateTimePickerShowsPlaceholdersUntilADateAndATimeAreSet() {
        // Only a date millis is passed. The test expects the Date and Time placeholders, so this
        // alone counts as neither date nor time being set.
        val unset = DateTimeData(dateEpochMilli = LocalDate(2024, 3, 15).toEpochMilliseconds())
        var data by mutableStateOf(unset)
        rule.activityRule.scenario.onActivity {
            it.setContent {
                ONXDateTimePicker(
                    dateTimeData = data,
                    datePickerType = DatePickerType.FromDateBackwards(LocalDate(2024, 12, 31)),
                    onDateSelected = {},
                    onTimeSelected = {},
                )
            }
        }

        rule.onNodeWithText("Date").assertExists()
        rule.onNodeWithText("Time").assertExists()
        // Writing the state recomposes the picker. Once both date and time are set, the
        // placeholders give way to the values.
        data = unset.setDate(unset.roundedEpochMilli).setTime(TimePickerData(7, 30))
        rule.onNodeWithText("Mar 15, 2024").assertExists()
        rule.onNodeWithText("07:30 AM").assertExists()
    }
}
