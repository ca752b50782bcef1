/*
 * Checks how DateTimeData merges a picked day and a picked time, and which days and years a
 * BetweenDates range lets the picker choose.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import java.time.LocalDateTime
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateTimeDataTest {

    @Test
    fun thePickedDayAndTimeMakeOneDateTimeWhateverTheHourThePickerReportedTheDayAt() {
        // The day arrives with 5 × 3,600,000 = 18,000,000 ms added, five hours past midnight. The
        // expected 13:05 on the 15th shows that only the day is kept.
        val data = DateTimeData.defaultDataNow
            .setDate(LocalDate(2024, 3, 15).toEpochMilliseconds() + 5 * 3_600_000)
            .setTime(TimePickerData(13, 5))

        assertTrue(data.dateIsSet && data.timeIsSet)
        assertEquals(LocalDateTime.of(2024, 3, 15, 13, 5), data.toLocalDateTime())
    }

    @Test
    fun betweenDatesOffersOnlyTheDaysAndYearsOfItsRange() {
        val type = DatePickerType.BetweenDates(LocalDate(2023, 12, 30), LocalDate(2024, 1, 2))
        val dates = type.selectableDates

        // Both ends of the range are selectable, and the day past either end is not. The range
        // crosses the new year, so 2023 and 2024 pass and 2025 fails.
        assertTrue(dates.isSelectableDate(LocalDate(2023, 12, 30).toEpochMilliseconds()))
        assertTrue(dates.isSelectableDate(LocalDate(2024, 1, 2).toEpochMilliseconds()))
        assertFalse(dates.isSelectableDate(LocalDate(2024, 1, 3).toEpochMilliseconds()))
        assertFalse(dates.isSelectableDate(LocalDate(2023, 12, 29).toEpochMilliseconds()))
        assertTrue(dates.isSelectableYear(2023) && dates.isSelectableYear(2024))
        assertFalse(dates.isSelectableYear(2025))
    }
}
