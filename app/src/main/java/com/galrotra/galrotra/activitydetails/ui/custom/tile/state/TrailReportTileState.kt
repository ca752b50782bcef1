package com.galrotra.galrotra.activitydetails.ui.custom.tile.state

import com.galrotra.galrotra.trailreports.BackcountryTrailStatus

/** What the overview's trail report tile shows: the latest report's status and date, or why there is none. */
sealed class TrailReportTileState(val analyticsString: String) {
    data object Loading : TrailReportTileState("loading")

    data object Error : TrailReportTileState("error")

    data object NoReports : TrailReportTileState("no_reports")

    data class Report(val observedOn: String, val status: BackcountryTrailStatus) :
        TrailReportTileState(status.name.lowercase())

    companion object {
        /** The latest report's tile, or null when it lacks a date or a known status. */
        fun fromReportData(observedOn: String?, conditionStatus: String?): TrailReportTileState? {
            val status = BackcountryTrailStatus.safeValueOf(conditionStatus) ?: return null
            return Report(observedOn ?: return null, status)
        }
    }
}
