package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.TrailReportItemDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorItemDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.compose.AddTrailReportSelectorType
import galrotra.hunt.R

/**
 * The trail report form of this app: its steps for each kind of report, and the trail statuses a
 * report can give (an offroad trail's, or a backcountry trail's).
 */
class TrailReportFormConfig {
    /** The form's steps in order: the vehicle (trail reports only), date, status, then the optional ones. */
    fun addTrailReportItems(reportType: ReportType): List<TrailReportItemDisplay> = listOfNotNull(
        TrailReportItemDisplay(AddTrailReportActionType.SELECT_VEHICLE, R.string.trail_report_vehicle_title, isRequired = true, isEnabled = true, scrollToNext = true)
            .takeIf { reportType == ReportType.TRAIL },
        TrailReportItemDisplay(AddTrailReportActionType.SELECT_DATE, R.string.trail_report_date_title, isRequired = true, isEnabled = reportType != ReportType.TRAIL, scrollToNext = true),
        TrailReportItemDisplay(AddTrailReportActionType.SELECT_STATUS, R.string.trail_report_status_title, isRequired = true, scrollToNext = true),
        TrailReportItemDisplay(AddTrailReportActionType.SELECT_CONDITION, R.string.trail_report_conditions_title),
        TrailReportItemDisplay(AddTrailReportActionType.SELECT_TRAFFIC, R.string.trail_report_traffic_title),
        TrailReportItemDisplay(AddTrailReportActionType.ADD_DESCRIPTION, R.string.trail_report_description_title),
        TrailReportItemDisplay(AddTrailReportActionType.ADD_PHOTOS, R.string.trail_report_photos_title),
    )

    /** The statuses an offroad trail report offers, each under its name on the form. */
    val trailReportAccessSelectorDisplay: AddTrailReportSelectorDisplay? = AddTrailReportSelectorDisplay(
        AddTrailReportSelectorType.ACCESS,
        OffroadTrailStatus.entries.map { AddTrailReportSelectorItemDisplay(it.name, it.title, R.drawable.trail_report_status) },
    )

    /**
     * The conditions a report of [status] may give: an open trail's issues, or a closed trail's
     * reasons (the same for each [reportType]).
     */
    fun conditionSelectorList(status: TrailStatus, @Suppress("UNUSED_PARAMETER") reportType: ReportType): List<ReportChipItem> {
        val group = if (status.isOpen) BackcountryTrailStatus.SOME_ISSUES else BackcountryTrailStatus.CLOSED
        return BackcountryTrailCondition.entries.filter { it.isReportedUnder(group) }
    }

    /** The status a report's answer names, offroad or backcountry; null for none. */
    fun getReportTrailStatus(status: String?): TrailStatus? =
        OffroadTrailStatus.entries.firstOrNull { it.name == status } ?: BackcountryTrailStatus.safeValueOf(status)

    companion object {
        val config = TrailReportFormConfig()
    }
}
