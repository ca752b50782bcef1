/*
 * A formatter for kotlinx LocalDateTime: the month abbreviation, the day, the year, then the
 * 12-hour time.
 */
package com.galrotra.common.utils

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char

/**
 * A date and time such as "May 1, 2024 2:05 PM".
 */
val localDateTimeFormat4 = LocalDateTime.Format {
    monthName(MonthNames.ENGLISH_ABBREVIATED)
    char(' ')
    dayOfMonth(Padding.NONE)
    chars(", ")
    year()
    char(' ')
    // The hour is unpadded, so 14:05 is written as 2:05 PM.
    amPmHour(Padding.NONE)
    char(':')
    minute()
    char(' ')
    amPmMarker("AM", "PM")
}
