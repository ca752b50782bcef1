/*
 * Builds SearchEventManagerImpl with a list-collecting analytics sender and a MapRepository over
 * Robolectric preferences. The test records filter interactions, runs two searches and compares
 * the properties of the two events sent.
 */
package com.galrotra.galrotra.search

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Search with its filters: each search reports the acreage filter's use since the last one.
 */
@RunWith(RobolectricTestRunner::class)
class SearchEventManagerImplTest {
    private val sent = mutableListOf<AnalyticsEvent>()
    private val searchEvents = SearchEventManagerImpl(
        object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) {
                sent += event
            }
        },
        MapRepository(PreferencesDatasource(RuntimeEnvironment.getApplication())),
    )

    @Test
    fun reportsTheFiltersUsedSinceTheLastSearch() {
        // There are three acreage-filter uses before the first search, two on the slider and one
        // in the input field. They are reported as a change count of 3 with both flags true.
        searchEvents.usedSlider()
        searchEvents.usedInputField()
        searchEvents.usedSlider()
        // 12.9f reports as "12", so the value is truncated, and the null argument adds no key to
        // the event.
        searchEvents.searchPerformed("Smith", 4, "landowner", "search_bar", 12.9f, null, "private")
        searchEvents.searchPerformed("Smith Ranch", 1, "landowner", "search_bar", null, null, "private")

        assertEquals(
            mapOf(
                "result_count" to "4", "search_type" to "landowner", "query" to "Smith", "origin" to "search_bar",
                "acreage_filter_min" to "12", "acreage_filter_input" to "true", "acreage_filter_slider" to "true",
                "acreage_filter_change_count" to "3", "category_filter" to "private",
            ),
            sent[0].properties.toMap(),
        )
        // Nothing touched the filter before the second search, so the counters were reset after
        // the first report.
        assertEquals("false", sent[1].properties.toMap()["acreage_filter_slider"])
        assertEquals("0", sent[1].properties.toMap()["acreage_filter_change_count"])
    }
}
