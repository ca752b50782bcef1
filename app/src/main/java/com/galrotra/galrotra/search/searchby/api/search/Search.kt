package com.galrotra.galrotra.search.searchby.api.search

import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode

/** Runs a search of the given mode for the query text. */
interface Search {
    suspend fun performSearch(
        query: String,
        currentSearchMode: SearchMode,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem>
}
