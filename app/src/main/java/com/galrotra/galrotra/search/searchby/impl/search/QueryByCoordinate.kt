/*
 * Contract for a suspending search that takes resolved coordinates plus the user's text and
 * returns result items.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.coordinates.CoordinateSearchResult

internal interface QueryByCoordinate {
    suspend fun query(
        coordinates: CoordinateSearchResult,
        userQuery: String,
    ): List<SearchItem.SearchResultItem>
}
