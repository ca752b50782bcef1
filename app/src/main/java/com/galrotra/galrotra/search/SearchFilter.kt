/*
 * Sorts a search result into a UI filter bucket, paired with a numeric sort order, using the
 * result's raw category string and result-type string. generateSearchFilter first turns both
 * strings into SearchCategory and SearchResultType values. It then branches on the category, and a
 * few categories branch again on the result type, by enum identity, by ordinal or by substring
 * match. Each filter type always comes with the same sortOrder, from PLACES at 1 up to OTHER at
 * 12, so changing one number means changing it in every branch that returns that type.
 */
package com.galrotra.galrotra.search

import com.galrotra.galrotra.search.SearchCategory.ADDRESS
import com.galrotra.galrotra.search.SearchCategory.CITIES
import com.galrotra.galrotra.search.SearchCategory.COUNTIES
import com.galrotra.galrotra.search.SearchCategory.GEOFEATURES
import com.galrotra.galrotra.search.SearchCategory.GMUS
import com.galrotra.galrotra.search.SearchCategory.GNIS
import com.galrotra.galrotra.search.SearchCategory.MOTORIZED_TRAILS
import com.galrotra.galrotra.search.SearchCategory.MOTORWAYS
import com.galrotra.galrotra.search.SearchCategory.NAT_PARKS
import com.galrotra.galrotra.search.SearchCategory.NEIGHBORHOODS
import com.galrotra.galrotra.search.SearchCategory.PUBLIC
import com.galrotra.galrotra.search.SearchCategory.RECPOINTS
import com.galrotra.galrotra.search.SearchCategory.RESIDENTIAL
import com.galrotra.galrotra.search.SearchCategory.SERVICE
import com.galrotra.galrotra.search.SearchCategory.SNOWMOBILE_TRAILS
import com.galrotra.galrotra.search.SearchCategory.SNOW_TRAILS
import com.galrotra.galrotra.search.SearchCategory.STATES
import com.galrotra.galrotra.search.SearchCategory.TRAILS
import com.galrotra.galrotra.search.SearchCategory.WALKINS
import com.galrotra.galrotra.search.SearchCategory.WATER
import com.galrotra.galrotra.search.SearchCategory.WILDERNESS
import com.galrotra.galrotra.search.SearchResultType.BLM
import com.galrotra.galrotra.search.SearchResultType.BOAT_RAMP
import com.galrotra.galrotra.search.SearchResultType.BUREAU_OF_LAND_MANAGEMENT
import com.galrotra.galrotra.search.SearchResultType.CAMPGROUND
import com.galrotra.galrotra.search.SearchResultType.CAMPSITE
import com.galrotra.galrotra.search.SearchResultType.COE
import com.galrotra.galrotra.search.SearchResultType.FISHING_ACCESS
import com.galrotra.galrotra.search.SearchResultType.FISHING_PIER
import com.galrotra.galrotra.search.SearchResultType.FISH_HATCHERY
import com.galrotra.galrotra.search.SearchResultType.GAS_STATIONS
import com.galrotra.galrotra.search.SearchResultType.GEYSER
import com.galrotra.galrotra.search.SearchResultType.HOTSPRING
import com.galrotra.galrotra.search.SearchResultType.LOCAL_PARK
import com.galrotra.galrotra.search.SearchResultType.LOCAL_STATE
import com.galrotra.galrotra.search.SearchResultType.NATIONAL_PARK_SERVICE
import com.galrotra.galrotra.search.SearchResultType.NPS
import com.galrotra.galrotra.search.SearchResultType.PARK
import com.galrotra.galrotra.search.SearchResultType.POTABLE_WATER
import com.galrotra.galrotra.search.SearchResultType.RV_CAMPSITE
import com.galrotra.galrotra.search.SearchResultType.STATE
import com.galrotra.galrotra.search.SearchResultType.STATE_FISH_WILDLIFE
import com.galrotra.galrotra.search.SearchResultType.STATE_FOREST
import com.galrotra.galrotra.search.SearchResultType.STATE_PARK
import com.galrotra.galrotra.search.SearchResultType.USFS
import com.galrotra.galrotra.search.SearchResultType.USFW
import com.galrotra.galrotra.search.SearchResultType.US_FOREST_SERVICE
import com.galrotra.galrotra.search.SearchResultType.WATERFALL
import com.galrotra.galrotra.search.SearchResultType.WATER_SOURCE
import com.galrotra.galrotra.search.compose.ui.SearchCategoryFilter

fun generateSearchFilter(
    resultCategory: String?,
    searchResultType: String?
): SearchCategoryFilter {
    // Null and unknown category strings both become OTHER here, which then falls through to the
    // final else branch.
    val category = SearchCategory.from(resultCategory)
    // This is resolved up front, although only the RECPOINTS, GEOFEATURES, PUBLIC and WILDERNESS
    // branches read it.
    val recPoint = SearchResultType.from(searchResultType)

    // Example: ("roads_service", anything) becomes SERVICE and returns ROAD with sortOrder 7,
    // while (null, null) becomes OTHER and returns OTHER with 12.
    return when (category) {
        ADDRESS, CITIES, COUNTIES, NEIGHBORHOODS, STATES -> {
            SearchCategoryFilter(value = SearchFilterType.PLACES.value, sortOrder = 1)
        }

        // Recreation points are split by result type, and any type not named below lands in POI at
        // sortOrder 6.
        RECPOINTS -> {
            when (recPoint) {
                CAMPGROUND, CAMPSITE, RV_CAMPSITE -> {
                    SearchCategoryFilter(value = SearchFilterType.CAMPING.value, sortOrder = 2)
                }

                // These count as SUPPLIES here, not as WATER, unlike the waterfall group just
                // below.
                GAS_STATIONS, WATER_SOURCE, POTABLE_WATER -> {
                    SearchCategoryFilter(value = SearchFilterType.SUPPLIES.value, sortOrder = 3)
                }

                // These use the same WATER value and sortOrder 4 as the WATER category, so they
                // merge into that bucket.
                WATERFALL, GEYSER, HOTSPRING -> {
                    SearchCategoryFilter(value = SearchFilterType.WATER.value, sortOrder = 4)
                }

                FISHING_ACCESS, FISH_HATCHERY, FISHING_PIER, BOAT_RAMP -> {
                    SearchCategoryFilter(value = SearchFilterType.FISHING.value, sortOrder = 5)
                }

                PARK -> {
                    SearchCategoryFilter(value = SearchFilterType.PARKS.value, sortOrder = 10)
                }

                else -> {
                    SearchCategoryFilter(value = SearchFilterType.POI.value, sortOrder = 6)
                }
            }
        }

        WATER -> {
            SearchCategoryFilter(value = SearchFilterType.WATER.value, sortOrder = 4)
        }

        GEOFEATURES -> {
            // Grouped by position of the result type in SearchResultType
            when (recPoint.ordinal) {
                6, in 14..22 -> {
                    SearchCategoryFilter(value = SearchFilterType.WATER.value, sortOrder = 4)
                }

                13 -> {
                    SearchCategoryFilter(value = SearchFilterType.PARKS.value, sortOrder = 10)
                }

                else -> {
                    SearchCategoryFilter(value = SearchFilterType.POI.value, sortOrder = 6)
                }
            }
        }

        // GNIS is matched by substring on the raw searchResultType string, not on the parsed
        // recPoint.
        GNIS -> {
            // Land is tested first, so a string containing both the land marker and a water marker
            // goes to PLACES. A null type fails every test and ends in OTHER.
            if (searchResultType?.contains(SearchResultType.GNIS_LAND.value) == true) {
                SearchCategoryFilter(value = SearchFilterType.PLACES.value, sortOrder = 1)
            } else if (searchResultType?.contains(SearchResultType.GNIS_WATER.value) == true || searchResultType?.contains(
                    SearchResultType.GNIS_SWAMP.value
                ) == true
            ) {
                // Reached only when the string contains the water or swamp marker but not the land
                // one.
                SearchCategoryFilter(value = SearchFilterType.WATER.value, sortOrder = 4)
            } else {
                SearchCategoryFilter(value = SearchFilterType.OTHER.value, sortOrder = 12)
            }
        }

        // All three road categories share ROAD at sortOrder 7, whatever the result type.
        MOTORWAYS, RESIDENTIAL, SERVICE -> {
            SearchCategoryFilter(value = SearchFilterType.ROAD.value, sortOrder = 7)
        }

        TRAILS, MOTORIZED_TRAILS, SNOW_TRAILS, SNOWMOBILE_TRAILS -> {
            SearchCategoryFilter(value = SearchFilterType.TRAIL.value, sortOrder = 8)
        }

        GMUS -> {
            SearchCategoryFilter(value = SearchFilterType.GMU.value, sortOrder = 9)
        }

        NAT_PARKS -> {
            SearchCategoryFilter(value = SearchFilterType.PARKS.value, sortOrder = 10)
        }

        // Split by result type: the three park types go to PARKS, the seven listed types go to
        // PUBLIC_LANDS, and any other type goes to OTHER at 12 rather than POI.
        PUBLIC -> {
            when (recPoint) {
                NATIONAL_PARK_SERVICE, LOCAL_PARK, STATE_PARK -> {
                    SearchCategoryFilter(value = SearchFilterType.PARKS.value, sortOrder = 10)
                }

                USFW, BUREAU_OF_LAND_MANAGEMENT, US_FOREST_SERVICE,
                STATE_FISH_WILDLIFE, COE, STATE_FOREST, LOCAL_STATE -> {
                    SearchCategoryFilter(
                        value = SearchFilterType.PUBLIC_LANDS.value,
                        sortOrder = 11
                    )
                }

                else -> {
                    SearchCategoryFilter(value = SearchFilterType.OTHER.value, sortOrder = 12)
                }
            }
        }

        // Uses the same three-way split as PUBLIC, but it is keyed on NPS, BLM, USFS and STATE,
        // which are separate entries from the types matched in PUBLIC.
        WILDERNESS -> {
            when (recPoint) {
                NPS -> {
                    SearchCategoryFilter(value = SearchFilterType.PARKS.value, sortOrder = 10)
                }

                BLM, USFS, STATE -> {
                    SearchCategoryFilter(
                        value = SearchFilterType.PUBLIC_LANDS.value,
                        sortOrder = 11
                    )
                }

                else -> {
                    SearchCategoryFilter(value = SearchFilterType.OTHER.value, sortOrder = 12)
                }
            }
        }

        // WALKINS always maps to PUBLIC_LANDS without reading the result type.
        WALKINS -> {
            SearchCategoryFilter(value = SearchFilterType.PUBLIC_LANDS.value, sortOrder = 11)
        }

        else -> {
            // Reached by ADVENTURES, BKCY_TRAILS, BKCY_BIKE_TRAILS, ROUTES, RIDING_AREAS and
            // OTHER, the categories with no branch of their own.
            SearchCategoryFilter(value = SearchFilterType.OTHER.value, sortOrder = 12)
        }
    }
}
