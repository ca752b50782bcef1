package com.galrotra.galrotra.trailreports

/**
 * Where a trail report action starts; [origin] is its name in the analytics events.
 */
enum class TrailReportOrigin(val origin: String) {
    TRAIL_REPORTS_TAB("trail reports tab"),
    TRAIL_REPORTS_TAB_BUTTON("trail reports tab button"),
    QUERY_CARD_CONDITIONS_SUMMARY("query card conditions summary"),
    QUERY_CARD_HEADER_MENU("query card header menu"),
}
