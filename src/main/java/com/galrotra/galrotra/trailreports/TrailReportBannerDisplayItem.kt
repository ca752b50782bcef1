/*
 * Display values for a trail report banner, with a check for whether the observation is recent.
 */
package com.galrotra.galrotra.trailreports

import java.time.LocalDate

internal data class TrailReportBannerDisplayItem(
    val status: TrailStatus? = null,
    val overallTrailCondition: OverallTrailCondition? = null,
    val conditions: List<ReportChipItem>? = null,
    val reopenDate: String? = null,
    val observedOn: LocalDate? = null,
    val largeIcon: Boolean = false,
) {
    /**
     * Gives null when observedOn is null. Otherwise it is true for at most 60 days ago, so 61
     * gives false.
     */
    fun hasRecentReport() = observedOn?.let { TrailReportDateUtils.daysAgo(it) }?.let { it.toInt() <= 60 }
}
