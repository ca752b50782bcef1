/*
 * Routes each search to one of two Search implementations, chosen by a flag from splitSDKProvider.
 * The flag is read on every call, so a change applies to the next search without rebuilding this
 * object.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.searchby.api.search.Search
import com.galrotra.galrotra.split.SplitSDKProvider

internal class SearchSplit(
    private val splitSDKProvider: SplitSDKProvider,
    private val searchBy: Search,
    private val searchRepository: Search,
) : Search {
    override suspend fun performSearch(
        query: String,
        currentSearchMode: SearchMode,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem> {
        // The supergraph search flag picks which implementation handles the query
        val search = if (splitSDKProvider.supergraphSearch()) {
            searchBy
        } else {
            searchRepository
        }
        // All four arguments pass through unchanged, so results come entirely from the chosen
        // implementation.
        return search.performSearch(
            query,
            currentSearchMode,
            searchThisArea,
            acreageRange,
        )
    }
}
