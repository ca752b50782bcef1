package com.galrotra.backcountry.common.analytics.model

/**
 * The sections a query card opens, with the name analytics report for each.
 */
enum class BackcountryQueryCardSection(val sectionName: String) {
    ATES("ates"),
    CES("ces"),
    NEARBY_ROUTES("nearby routes"),
    NEARBY_SKI_ROUTE_LIST("nearby snowroutes"),
    REVIEWS("reviews"),
    SKI_ROUTE_LIST("snowroutes"),
    SLOPE_ASPECT("slope aspect"),
    SNOTEL("snotel"),
    TRAIL_REPORTS("trail reports"),
    WEATHER("weather"),
    ZONE_LIST("zones"),
}
