/*
 * Sends a search to the handler that matches the current search mode and returns its result items.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.retrofit.SearchV3API
import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.searchby.api.search.Search

internal class SearchByRepositoryImpl(
    private val queryByPrivateLand: QueryByPrivateLand,
    private val queryByLocation: QueryByLocation,
    private val queryByCoordinate: QueryByCoordinate,
    private val coordinateConverter: QueryToCoordinateConverter,
    private val searchV3API: SearchV3API,
) : Search {
    override suspend fun performSearch(
        query: String,
        currentSearchMode: SearchMode,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem> {
        return when (currentSearchMode) {
            // In location mode the query is first tried as a coordinate. When it doesn't parse,
            // the text location search runs instead.
            SearchMode.LOCATION -> {
                coordinateConverter.invoke(query)?.let {
                    queryByCoordinate.query(it, query)
                } ?: queryByLocation.query(query, searchThisArea)
            }

            // Only the landowner search receives acreageRange.
            SearchMode.LANDOWNER -> {
                queryByPrivateLand.query(query, searchThisArea, acreageRange)
            }

            // Layer search disabled
            SearchMode.LAYERS -> emptyList()
        }
    }

    companion object
}
