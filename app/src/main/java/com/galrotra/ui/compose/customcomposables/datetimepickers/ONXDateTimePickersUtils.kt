package com.galrotra.ui.compose.customcomposables.datetimepickers

import android.content.Context
import android.content.ContextWrapper

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity

import com.galrotra.common.utils.dateFormat_option2
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import java.util.TimeZone

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/** [DefaultHeadline] is a default composable headline action.
 *
 * @param selectedDate the selected date in UTC Epoch Milliseconds
 */
@ExperimentalMaterial3Api
@Composable
internal fun DefaultHeadline(
    selectedDate: Long?
) {
    // UTC matches toEpochMilliseconds, which builds dates at UTC midnight; formatting in the
    // device zone could show the previous day west of UTC. A null date shows the select-date
    // prompt instead.
    val formattedDate = selectedDate?.let { date -> dateFormat_option2.also { dateFormat -> dateFormat.timeZone = TimeZone.getTimeZone("UTC") }.format(date) }

    Text(
        text = formattedDate ?: stringResource(R.string.select_date),
        style = YellowstoneTheme.typography.textTitle4,
        color = YellowstoneTheme.colors.textPrimary,
    )
}

/** [DefaultEyebrowTitle] is a default composable for an optional eyebrow title.
 */
@ExperimentalMaterial3Api
@Composable
internal fun DefaultEyebrowTitle() {
    Text(
        text = stringResource(R.string.select_date),
        style = YellowstoneTheme.typography.textBody1Bold,
    )
}

/** [onXDatePickerColors] is function that returns focused Material theme DatePicker colors.
 *
 * @return: DatePickerColors
 */
@ExperimentalMaterial3Api
@Composable
fun onXDatePickerColors(): DatePickerColors {
    val colors = YellowstoneTheme.colors

    // Only these slots are overridden; the rest keep DatePickerDefaults. The selected day and year
    // swap the usual text and background colors.
    return DatePickerDefaults.colors(
        containerColor = colors.backgroundPrimary,

        weekdayContentColor = colors.textPrimary,
        subheadContentColor = colors.textPrimary,
        yearContentColor = colors.textPrimary,
        currentYearContentColor = colors.textPrimary,
        selectedYearContentColor = colors.textReverse,
        selectedYearContainerColor = colors.textPrimary,
        dayContentColor = colors.textPrimary,

        selectedDayContentColor = colors.backgroundPrimary,
        selectedDayContainerColor = colors.textPrimary,

        todayContentColor = colors.textPrimary,
        todayDateBorderColor = colors.textPrimary
    )
}

/** Walks the [ContextWrapper] chain and returns the first [FragmentActivity], or null if there is none. */
fun Context.getFragmentActivity(): FragmentActivity? {
    if (this is FragmentActivity) {
        return this
    }
    // Recurses one wrapper layer at a time; a context that is neither type ends the walk with
    // null.
    if (this is ContextWrapper) {
        return baseContext.getFragmentActivity()
    }
    return null
}

/**
 * Midnight UTC of this date, e.g. 1970-01-02 gives 86,400,000.
 */
internal fun LocalDate.toEpochMilliseconds(): Long {
    // Create a LocalDateTime with the days set to midnight
    val localDateTimeAtMidnight: LocalDateTime = this.atTime(LocalTime(0, 0, 0))

    // Convert to an Instant using a specified time zone (e.g., UTC)
    val instant: Instant = localDateTimeAtMidnight.toInstant(kotlinx.datetime.TimeZone.UTC)

    // Get epoch milliseconds
    return instant.toEpochMilliseconds()
}

/**
 * The result depends on timeZone: 0 ms is 1970-01-01 in UTC but 1969-12-31 in any zone behind UTC.
 * Only UTC gives back the date passed to toEpochMilliseconds.
 */
internal fun Long.toLocalDate(timeZone: kotlinx.datetime.TimeZone): LocalDate {
    val instant: Instant = Instant.fromEpochMilliseconds(this)
    val dateTime: LocalDateTime = instant.toLocalDateTime(timeZone)
    return dateTime.date
}
