/*
 * Builds the map_filter_changed analytics event for a garage vehicle. Filter lists become
 * comma-joined strings, for example ["a","b"] becomes "a,b" and an empty list becomes "". Filter
 * type and status are always fixed.
 */
package com.galrotra.analyticsevents.external

class MyGarageMapFilterChanged (
    rideId: String,
    filtersApplied: List<String>,
    filterChange: List<String>
) : AnalyticsEvent(
    eventName = "map_filter_changed",
    Pair("origin", AnalyticsEvent.MarketingOrigin.MY_GARAGE_VEHICLE.propertyName),
    Pair("vehicle_id", rideId),
    Pair("filter_type", "Trail Type"), // Static value.
    Pair("filter_status", "on"), // Static value.
    Pair("filters_applied", filtersApplied.joinToString(",")),
    Pair("filter_change", filterChange.joinToString(",")),
)
