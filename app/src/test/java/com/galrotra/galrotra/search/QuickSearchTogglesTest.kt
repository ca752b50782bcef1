/*
 * Reads the hiking and off-road quick-search toggle sets and checks their string resources, the
 * ONX type each option searches, and which amenities come first.
 */
package com.galrotra.galrotra.search

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Quick-search toggles: each mode's amenities, searched among its own kind of trail.
 */
@RunWith(RobolectricTestRunner::class)
class QuickSearchTogglesTest {
    /**
     * Titles and placeholders are resource ids, so they are resolved through the Robolectric
     * application.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eachModeSearchesItsTrailsForItsAmenities() {
        val hike = QuickSearchTogglesByMode.BcTrailQuickSearchToggles
        val offroad = QuickSearchTogglesByMode.OrTrailQuickSearchToggles

        assertEquals("Find a hike", context.getString(hike.title))
        // Mapping every option to its type and collapsing the results to a set shows that all
        // hiking options search the same type.
        assertEquals(setOf("HIKE_BACKPACK"), hike.options.map { it.toONXType() }.toSet())
        assertEquals(AmenityDisplay.WILDFLOWERS, hike.options.first().display)
        assertEquals("Find a trail", context.getString(offroad.title))
        assertEquals("Search trails", context.getString(offroad.searchBarPlaceholder))
        assertEquals(setOf("OVERLAND"), offroad.options.map { it.toONXType() }.toSet())
        // Order matters here: lakes, then hot springs, lead the off-road options.
        assertEquals(listOf(AmenityDisplay.LAKES, AmenityDisplay.HOT_SPRINGS), offroad.options.take(2).map { it.display })
    }
}
