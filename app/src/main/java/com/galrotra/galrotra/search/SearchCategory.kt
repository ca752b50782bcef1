/*
 * Maps the category strings carried by search results onto a fixed enum, with OTHER as the
 * catch-all for any string it does not recognise.
 */
package com.galrotra.galrotra.search

enum class SearchCategory(private val value: String) {
    ADDRESS("address"),
    ADVENTURES("adventures"),
    BKCY_TRAILS("bkcy_trails"),
    BKCY_BIKE_TRAILS("bkcy_bike_trails"),
    CITIES("cities"),
    COUNTIES("counties"),
    NEIGHBORHOODS("neighborhoods"),
    STATES("states"),
    RECPOINTS("recpoints"),
    WATER("water"),
    GEOFEATURES("geofeatures"),
    GNIS("gnis"),
    MOTORWAYS("roads_motorway"),
    RESIDENTIAL("roads_residential"),
    SERVICE("roads_service"),
    TRAILS("trails"),
    ROUTES("routes"),
    RIDING_AREAS("riding_areas"),
    MOTORIZED_TRAILS("motorized_trails"),
    SNOW_TRAILS("snow_trails"),
    SNOWMOBILE_TRAILS("snowmobile_trails"),
    GMUS("gmus"),
    NAT_PARKS("natparks"),
    PUBLIC("public"),
    WILDERNESS("wilderness"),
    WALKINS("walkins"),
    OTHER("other"); //If this is missing from search results it will be mapped here

    companion object {
        private val map = entries.associateBy { it.value }

        /**
         * Lookup is exact string equality, so "roads_motorway" gives MOTORWAYS, while
         * "Roads_Motorway", an unknown string or null all give OTHER.
         */
        fun from(value: String?) = map.getOrDefault(value, OTHER)
    }
}
