/*
 * Declares analytics callbacks for use of the search UI (input field, slider, call-to-action) and
 * for a performed search with its query, counts and filters.
 */
package com.galrotra.galrotra.search

import com.galrotra.analyticsevents.external.AnalyticsEvent

interface SearchEventManager {
    fun usedInputField()
    fun clickedCTA(state: AnalyticsEvent.SearchDiscoverCTAClicked.SearchResultState, query: String)
    fun usedSlider()

    fun searchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: Float?,
        acreageMax: Float?,
        categoryFilter: String
    )
}
