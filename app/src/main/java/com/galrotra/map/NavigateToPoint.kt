package com.galrotra.map

import com.galrotra.geometry.ONXPoint

/**
 * A request to navigate to [points], made from [origin]; [destinationAnalyticsTypeName] names what
 * the points are (a trailhead, a route) for analytics.
 */
data class NavigateToPoint(
    val points: List<ONXPoint>,
    val origin: NavigateToOrigin,
    val destinationAnalyticsTypeName: String?,
)

/** Where a navigation request comes from, with the name analytics report. */
enum class NavigateToOrigin(val type: String) {
    QUERY_CARD("query card"),
}
