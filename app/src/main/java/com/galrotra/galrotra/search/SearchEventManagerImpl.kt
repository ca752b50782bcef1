/*
 * Tracks how the acreage filter was changed between searches and reports searches and discover CTA
 * clicks as analytics events. The slider and input-field callbacks set a flag and increment a
 * shared change counter. searchPerformed sends that state along with the search details and the
 * current map zoom, then clears it. As a result, each event describes only the changes made since
 * the previous search.
 */
package com.galrotra.galrotra.search

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.map.MapRepository

class SearchEventManagerImpl(
    private val send: SendAnalyticsEventUseCase,
    private val mapRepository: MapRepository
) : SearchEventManager {
    private var usedSlider: Boolean = false
    private var usedTextBox: Boolean = false
    private var filterChangeCount: Int = 0

    override fun usedSlider() {
        usedSlider = true
        filterChangeCount++
    }

    override fun usedInputField() {
        usedTextBox = true
        filterChangeCount++
    }

    override fun searchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: Float?,
        acreageMax: Float?,
        categoryFilter: String
    ) {
        // Acreage bounds are truncated to whole numbers before becoming strings, so 12.9 sends
        // "12". A null bound stays null, and so does the zoom when the repository has no zoom
        // level.
        send(
            AnalyticsEvent.SearchPerformed(
                query = query,
                resultCount = resultCount,
                searchType = searchType,
                origin = origin,
                acreageMin = acreageMin?.toInt()?.toString(),
                acreageMax = acreageMax?.toInt()?.toString(),
                acreageFilterInput = usedTextBox,
                acreageFilterSlider = usedSlider,
                acreageFilterChangeCount = filterChangeCount,
                categoryFilter = categoryFilter,
                zoomLevel = mapRepository.zoomLevel?.level?.toDouble()
            )
        )
        // Reset after sending. A later search with no filter use in between reports zero changes
        // and both flags false.
        filterChangeCount = 0
        usedSlider = false
        usedTextBox = false
    }

    override fun clickedCTA(state: AnalyticsEvent.SearchDiscoverCTAClicked.SearchResultState, query: String) =
        send(AnalyticsEvent.SearchDiscoverCTAClicked(state = state, query = query))
}
