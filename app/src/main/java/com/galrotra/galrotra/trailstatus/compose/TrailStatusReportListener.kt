package com.galrotra.galrotra.trailstatus.compose

/** What the trail status cards ask of their screen. */
interface TrailStatusReportListener {
    fun onViewAllStatusClicked()

    fun onDeleteReportButtonClicked(reportId: String)
}
