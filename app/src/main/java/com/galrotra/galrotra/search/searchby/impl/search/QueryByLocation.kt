/*
 * Contract for a suspending text search, with a flag for search-this-area mode.
 */
package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.galrotra.search.SearchItem

internal interface QueryByLocation {
    suspend fun query(
        userQuery: String,
        searchThisArea: Boolean,
    ): List<SearchItem.SearchResultItem>
}
