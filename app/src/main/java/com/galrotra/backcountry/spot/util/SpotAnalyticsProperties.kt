package com.galrotra.backcountry.spot.util

/**
 * Analytic property values for spot analytics events.
 */
class SpotAnalyticsProperties {
    /**
     * analyticsName holds the reported value, e.g. MAP_TAP gives "map tap".
     */
    enum class SpotCardOriginValue(val analyticsName: String) {
        MAP_TAP("map tap"),
        QUERY_CARD("query card")
    }
}
