package com.galrotra.galrotra.trailreports

import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.trailreports.data.TrailReportModel

/**
 * The reports of the trail the card shows, a page at a time: [endCursor] and [hasNextPage] say
 * where the next page starts. A basic member sees them blurred and can't add one ([isScreenLocked]).
 */
data class TrailReportsState(
    val place: RichContentPlace? = null,
    val reportType: ReportType = ReportType.TRAIL,
    val reports: List<TrailReportModel> = emptyList(),
    val endCursor: String? = null,
    val hasNextPage: Boolean = false,
    val isLoadingReports: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isOffline: Boolean = false,
    val hasError: Boolean = false,
    val isScreenLocked: Boolean = true,
)
