package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem

/**
 * Searches private land parcels by owner name, within an acreage range, for the search list.
 */
interface QueryByPrivateLand {
    suspend fun query(
        userQuery: String,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem>
}
