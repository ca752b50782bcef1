/*
 * Turns trail report models into the rows of the report list, one item per report in the same
 * order. The observed date becomes text in one fixed format, the backcountry status becomes a
 * label resource and an open flag, and blank details become null so they read as no description.
 */
package com.galrotra.galrotra.trailreports

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.data.TrailReportModel
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One report as the report list shows it: its date, status, reporter, text and photos.
 */
data class TrailReportConditionReportDisplayItem(
    val id: String,
    val observedDate: String?,
    @StringRes val status: Int?,
    val isOpen: Boolean?,
    val reporterName: String?,
    val isCurrentUser: Boolean,
    val description: String?,
    val photoUrls: List<String>,
    val reportType: ReportType,
)

/**
 * The US locale keeps month abbreviations in English whatever the device's locale; the day is not
 * zero-padded.
 */
private val observedDateFormat = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)

/** The reports as the list shows them, newest first as the server gives them. */
fun List<TrailReportModel>.toDisplay(reportType: ReportType): List<TrailReportConditionReportDisplayItem> = map { report ->
    TrailReportConditionReportDisplayItem(
        id = report.id,
        observedDate = report.observedOn?.format(observedDateFormat),
        status = when (report.trailStatus) {
            // Every status and null has a branch, so a new status won't compile until it gets a
            // label here.
            BackcountryTrailStatus.NO_ISSUES -> R.string.trail_report_status_no_issues
            BackcountryTrailStatus.SOME_ISSUES -> R.string.trail_report_status_some_issues
            BackcountryTrailStatus.CLOSED -> R.string.trail_report_status_closed
            // With no status, both the label and isOpen stay null.
            null -> null
        },
        isOpen = report.trailStatus?.isOpen,
        reporterName = report.reporterName,
        isCurrentUser = report.isCurrentUser,
        description = report.details?.takeIf { it.isNotBlank() },
        photoUrls = report.photoUrls,
        reportType = reportType,
    )
}
