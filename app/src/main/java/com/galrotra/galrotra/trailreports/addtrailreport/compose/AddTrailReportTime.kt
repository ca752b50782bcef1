/*
 * Shows the time-of-day step as one filter chip per ReportPeriodOfDay, and gives the date format
 * that report dates use.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import galrotra.hunt.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The times of day a trail can be reported at, one chip each; the active one is selected. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AddTrailReportTime(
    modifier: Modifier = Modifier,
    activeCheckInTime: String?,
    onTimeSelected: (String) -> Unit,
) {
    // The chips wrap onto new lines when the row runs out of width, 8 dp apart.
    FlowRow(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Chips follow the enum's declared order. A chip is matched by the period's name, and a
        // tap sends that same name, so the stored time is the name.
        ReportPeriodOfDay.entries.forEach { period ->
            FilterChip(
                selected = period.name == activeCheckInTime,
                onClick = { onTimeSelected(period.name) },
                label = { Text(stringResource(period.label())) },
            )
        }
    }
}

/**
 * The when is exhaustive, so a new ReportPeriodOfDay entry won't compile until it gets a label
 * here.
 */
private fun ReportPeriodOfDay.label() = when (this) {
    ReportPeriodOfDay.EARLY_MORNING -> R.string.trail_report_time_early_morning
    ReportPeriodOfDay.MORNING -> R.string.trail_report_time_morning
    ReportPeriodOfDay.MIDDAY -> R.string.trail_report_time_midday
    ReportPeriodOfDay.EARLY_AFTERNOON -> R.string.trail_report_time_early_afternoon
    ReportPeriodOfDay.EVENING -> R.string.trail_report_time_evening
    ReportPeriodOfDay.OVERNIGHT -> R.string.trail_report_time_overnight
}

/** The date format a report's dates are sent in (2024-05-02), read in UTC as the date pickers give them. */
fun getStatusDateFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
