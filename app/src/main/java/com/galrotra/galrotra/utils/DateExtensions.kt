package com.galrotra.galrotra.utils

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A time of day for [String.format] with a date: "3:05 PM". */
const val formatted_hour = "%1\$tl:%1\$tM %1\$Tp"

/** A date and time for [String.format] with a date: "Mar 15, 2024 3:05 PM". */
const val createDateTime_Option1 = "%1\$tb %1\$te, %1\$tY %1\$tl:%1\$tM %1\$Tp"

/** This date's time of day, as [formatted_hour] gives it. */
val Date.formatted_hour: String
    get() = String.format(Locale.getDefault(), com.galrotra.galrotra.utils.formatted_hour, this)

/** This date and its time, as [createDateTime_Option1] gives them. */
fun Date.getCreateDateTime_Option1(): String = String.format(Locale.getDefault(), createDateTime_Option1, this)

/** This date as the calendar day it is in the default time zone, "Mar 15, 2024". */
val Date.displayDate: String
    get() = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(this)

/** This date and time's day, "Mar 15, 2024". */
fun LocalDateTime.getDisplayDate(): String = format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))

/** The day of [date] in the default time zone, "2024-03-15". */
@JvmName("iso8601DateOf")
fun getIso8601Date(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** The day of this date in the default time zone, "2024-03-15". */
fun Date.getIso8601Date(): String = getIso8601Date(this)

/** The day and hour of [date] in the default time zone, "2024-03-15T15". */
@JvmName("iso8601DateAndHourOf")
fun getIso8601DateAndHour(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH", Locale.US).format(date)

/** The day and hour of this date in the default time zone, "2024-03-15T15". */
fun Date.getIso8601DateAndHour(): String = getIso8601DateAndHour(this)

/** [date] as an ISO 8601 time in UTC, "2024-03-15T22:05:09Z". */
@JvmName("iso8601DateTimeUTCOf")
fun getIso8601DateTimeUTC(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

/** This date as an ISO 8601 time in UTC, "2024-03-15T22:05:09Z". */
fun Date.getIso8601DateTimeUTC(): String = getIso8601DateTimeUTC(this)

/** The start of the day [date] names ("2024-03-15") in the default time zone; throws ParseException. */
@JvmName("parseISO8601DateOf")
fun parseISO8601Date(date: String): Date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!

/** The start of the day this string names ("2024-03-15") in the default time zone; throws ParseException. */
fun String.parseISO8601Date(): Date = parseISO8601Date(this)

/**
 * A weather service time: an ISO 8601 time with its offset ("2024-03-15T15:00:00-07:00" or
 * "...Z"); null if it is none.
 */
fun parseWeatherISO8601DateTime(dateTime: String?): Date? = dateTime?.let {
    runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(it) }.getOrNull()
}

/** This date in a calendar of the default time zone. */
fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

/** Whether this calendar's day is today. */
fun Calendar.isToday(): Boolean = isSameDay(Calendar.getInstance())

/** Whether this calendar's day is yesterday. */
fun Calendar.isYesterday(): Boolean = isSameDay(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })

private fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/** Whether this date is at midnight (its hour and minute are 0) in the default time zone. */
fun Date.isMidnight(): Boolean = toCalendar().let { it.get(Calendar.HOUR_OF_DAY) == 0 && it.get(Calendar.MINUTE) == 0 }

/** A duration in milliseconds as hours, minutes and seconds, "1:05:09" (or "5:09" under an hour). */
fun formatAsTimeString(millis: Long): String {
    val seconds = millis / 1000
    val (hours, minutes, secs) = Triple(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
    else String.format(Locale.US, "%d:%02d", minutes, secs)
}
