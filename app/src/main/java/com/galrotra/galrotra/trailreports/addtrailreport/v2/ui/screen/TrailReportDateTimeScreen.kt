/*
 * Shows the date-and-time step of adding a trail report as one scrolling column: a heading and
 * note, a date picker limited to past dates, then a time-of-day selector. The screen keeps no
 * report data of its own. Each choice goes up through onEvent: the date as a formatted string in
 * DatePicked, the time as TimeSelected. Only the time selector reads back from display, so the
 * caller must pass in an updated display for the chosen time to appear selected.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportStateDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportTime
import com.galrotra.galrotra.trailreports.addtrailreport.compose.getStatusDateFormat
import com.galrotra.ui.compose.customcomposables.datetimepickers.DatePickerType
import com.galrotra.ui.compose.customcomposables.datetimepickers.ONXDatePicker
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun TrailReportDateTimeScreen(
    display: AddTrailReportStateDisplay,
    onEvent: (AddTrailReportUIEvent) -> Unit
) {
    // Picker range ends at today and only allows earlier dates
    val reportDate = remember {
        // remember has no keys, so the range object built on first composition is reused on every
        // recomposition until the screen leaves composition.
        DatePickerType.FromDateBackwards(
            DatePickerType.today
        )
    }
    // Bottom padding is left out here, so the list ends with the last item's own bottom padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = YellowstoneTheme.colors.backgroundPrimary)
            .padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing250,
                end = YellowstoneTheme.spacing.spacing250
            )
    ) {
        item {
            Text(
                text = "When was this from?",
                style = YellowstoneTheme.typography.headlineSmall,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = YellowstoneTheme.spacing.spacing200)
            )
        }
        item {
            Text(
                text = "You wouldn't want to report a 2 week old trail condition as if it were brand new.",
                style = YellowstoneTheme.typography.bodyMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = YellowstoneTheme.spacing.spacing400),
                textAlign = TextAlign.Start,
            )
        }
        item {
            // The picker's starting value is the range's roundedEpochMilli, not a date from
            // display. The picked value is formatted with getStatusDateFormat before it is sent,
            // so DatePicked carries a string rather than the raw value.
            ONXDatePicker(
                Modifier
                    .padding(bottom = YellowstoneTheme.spacing.spacing200),
                reportDate.roundedEpochMilli,
                reportDate,
                onDateSelected = {
                    onEvent(
                        AddTrailReportUIEvent.DatePicked(
                            getStatusDateFormat().format(it)
                        )
                    )
                }
            )
        }
        item {
            Text(
                text = "What time of day was it?",
                style = YellowstoneTheme.typography.headlineSmall,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = YellowstoneTheme.spacing.spacing200)
            )
        }
        item {
            // periodOfDay?.name gives null until a time has been chosen, so the selector then
            // starts with no active time.
            AddTrailReportTime(
                Modifier
                    .padding(bottom = YellowstoneTheme.spacing.spacing200),
                activeCheckInTime = display.report.periodOfDay?.name,
                onTimeSelected = { time -> onEvent(AddTrailReportUIEvent.TimeSelected(time)) }
            )
        }
    }
}
