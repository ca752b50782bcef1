package com.galrotra.galrotra.trailreports

import galrotra.hunt.R

/** How busy a trail was, as a report gives it. */
enum class TrafficLevel(override val title: Int) : ReportChipItem {
    LOW(R.string.trail_report_traffic_low),
    MODERATE(R.string.trail_report_traffic_moderate),
    HIGH(R.string.trail_report_traffic_high),
    ;

    override val icon: Int? get() = null

    override val reportChipItemType: ReportChipItemType get() = ReportChipItemType.TrafficLevel
}
