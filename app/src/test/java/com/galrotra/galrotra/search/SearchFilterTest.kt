/*
 * Checks how generateSearchFilter maps a result's category and type to a filter chip and its sort
 * order.
 */
package com.galrotra.galrotra.search

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The category filters: each result lands in its chip by its category and type.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFilterTest {
    /**
     * Reduces each chip to its value and sort order, so that one assertEquals compares both.
     */
    private fun chip(category: String?, type: String?) =
        generateSearchFilter(category, type).let { it.value to it.sortOrder }

    @Test
    fun resultsAreGroupedByCategoryAndType() {
        assertEquals(SearchFilterType.PLACES.value to 1, chip("cities", null))
        assertEquals(SearchFilterType.CAMPING.value to 2, chip("recpoints", "campsite"))
        assertEquals(SearchFilterType.POI.value to 6, chip("recpoints", "trailhead"))
        assertEquals(SearchFilterType.WATER.value to 4, chip("geofeatures", "waterfall"))
        assertEquals(SearchFilterType.PARKS.value to 10, chip("geofeatures", "park"))
        // The type alone doesn't decide the chip: a campground under geofeatures is POI, while a
        // campsite under recpoints is CAMPING.
        assertEquals(SearchFilterType.POI.value to 6, chip("geofeatures", "campground"))
        assertEquals(SearchFilterType.PLACES.value to 1, chip("gnis", "gnis_land_summit"))
        assertEquals(SearchFilterType.PUBLIC_LANDS.value to 11, chip("public", "us_forest_service"))
        assertEquals(SearchFilterType.PARKS.value to 10, chip("wilderness", "nps"))
    }

    @Test
    fun anUnknownOrMissingCategoryIsOther() {
        assertEquals(SearchFilterType.OTHER.value to 12, chip(null, null))
        // The category "lakes" isn't recognised, so even a type known elsewhere gives OTHER, which
        // sorts last at 12.
        assertEquals(SearchFilterType.OTHER.value to 12, chip("lakes", "waterfall"))
        // Under the public category, a missing type also gives OTHER.
        assertEquals(SearchFilterType.OTHER.value to 12, chip("public", null))
    }
}
