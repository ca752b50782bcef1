package com.galrotra.galrotra.trailreports

/** What a report is made for: a trail, or a snowmobile trail. */
enum class ReportType {
    TRAIL,
    SNOWMOBILE,
}
