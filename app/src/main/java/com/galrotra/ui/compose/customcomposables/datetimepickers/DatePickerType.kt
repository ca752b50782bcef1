/*
 * Sets limits for a Material 3 date picker. Each variant gives an inclusive year range and a
 * SelectableDates filter, which turns the picker's UTC milliseconds into a date and checks it
 * against its bounds. The companion holds today's system-zone date and a helper that snaps
 * milliseconds to UTC midnight.
 */
package com.galrotra.ui.compose.customcomposables.datetimepickers

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.ranges.IntRange
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

interface DatePickerType {
    val yearRange: IntRange
    val selectableDates: SelectableDates

    companion object {
        /**
         * This is evaluated once, when the companion is first used, so it does not move past
         * midnight while the process keeps running.
         */
        val today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

        /**
         * Instant truncation works in UTC, so for example 129,600,000 ms (1.5 days) becomes
         * 86,400,000.
         */
        fun roundEpochMilli(epochMilli: Long): Long =
            Instant
                .ofEpochMilli(epochMilli)
                .truncatedTo(ChronoUnit.DAYS)
                .toEpochMilli()
    }

    data class BetweenDates(val earliestDate: LocalDate, val latestDate: LocalDate) : DatePickerType {
        init {
            // Equal dates are allowed, which leaves a single selectable day; reversed dates throw
            // IllegalArgumentException.
            require(latestDate >= earliestDate) { "Latest date must be on or after earliest date" }
        }

        override val yearRange: IntRange = IntRange(earliestDate.year, latestDate.year)

        @OptIn(ExperimentalMaterial3Api::class)
        override val selectableDates: SelectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // The conversion uses UTC so that the picker's UTC-based milliseconds keep their
                // calendar day.
                val date = utcTimeMillis.toLocalDate(TimeZone.UTC)
                return date <= latestDate && date >= earliestDate
            }
            override fun isSelectableYear(year: Int): Boolean {
                return year <= yearRange.last && year >= yearRange.first
            }
        }
    }

    data class FromDateBackwards(val latestDate: LocalDate) : DatePickerType {
        override val yearRange: IntRange = IntRange(DatePickerDefaults.YearRange.first, latestDate.year)

        @OptIn(ExperimentalMaterial3Api::class)
        override val selectableDates: SelectableDates = object : SelectableDates {
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                // There is no lower date bound here; isSelectableYear still rejects years before
                // yearRange.
                return utcTimeMillis.toLocalDate(TimeZone.UTC) <= latestDate
            }
            override fun isSelectableYear(year: Int): Boolean {
                return year <= yearRange.last && year >= yearRange.first
            }
        }

        val roundedEpochMilli: Long = roundEpochMilli(latestDate.toEpochMilliseconds())
    }
}
