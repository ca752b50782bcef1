package com.galrotra.galrotra.search

/**
 * The kind of place a search result is, by the type string the search service gives. The
 * geographic features' filter groups them by position: water at 6 and 14 to 22, parks at 13.
 */
enum class SearchResultType(val value: String) {
    CAMPGROUND("campground"),
    CAMPSITE("campsite"),
    RV_CAMPSITE("rv_campsite"),
    GAS_STATIONS("gas_stations"),
    FISH_HATCHERY("fish_hatchery"),
    GNIS_LAND("gnis_land"),
    WATER_SOURCE("water_source"),
    BLM("blm"),
    USFS("usfs"),
    NPS("nps"),
    STATE("state"),
    USFW("usfw"),
    COE("coe"),
    PARK("park"),
    WATERFALL("waterfall"),
    GEYSER("geyser"),
    HOTSPRING("hotspring"),
    POTABLE_WATER("potable_water"),
    FISHING_ACCESS("fishing_access"),
    FISHING_PIER("fishing_pier"),
    BOAT_RAMP("boat_ramp"),
    GNIS_WATER("gnis_water"),
    GNIS_SWAMP("gnis_swamp"),
    BUREAU_OF_LAND_MANAGEMENT("bureau_of_land_management"),
    US_FOREST_SERVICE("us_forest_service"),
    NATIONAL_PARK_SERVICE("national_park_service"),
    STATE_FISH_WILDLIFE("state_fish_wildlife"),
    STATE_FOREST("state_forest"),
    STATE_PARK("state_park"),
    LOCAL_PARK("local_park"),
    LOCAL_STATE("local_state"),
    OTHER("other");

    companion object {
        /** A null or unknown type string gives OTHER. */
        fun from(value: String?): SearchResultType =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OTHER
    }
}
