package com.galrotra.galrotra.featurequery.overview.ui

import com.galrotra.galrotra.trailstatus.TrailStatusConditionReportDisplayItem

/** The trail status reports that a feature's overview lists. */
data class OverviewTrailStatusListDisplay(
    val reports: List<TrailStatusConditionReportDisplayItem>,
)
