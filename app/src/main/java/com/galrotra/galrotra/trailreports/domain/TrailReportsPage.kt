package com.galrotra.galrotra.trailreports.domain

import com.galrotra.galrotra.trailreports.data.TrailReportModel

/** A page of a trail's reports and where the next page starts. */
data class TrailReportsPage(
    val reports: List<TrailReportModel>,
    val endCursor: String?,
    val hasNextPage: Boolean,
)
