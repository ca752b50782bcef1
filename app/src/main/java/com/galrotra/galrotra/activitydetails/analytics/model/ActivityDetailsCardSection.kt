package com.galrotra.galrotra.activitydetails.analytics.model

/**
 * The types of sections to be tracked in Activity Details.
 */
enum class ActivityDetailsCardSection(val sectionName: String) {
    /**
     * sectionName is lowercase with spaces, unlike the constant names.
     */
    TRAIL_REPORTS("trail reports"),
    WEATHER("weather"),
    REVIEWS("reviews"),
    NEARBY_ROUTES("nearby routes"),
}
