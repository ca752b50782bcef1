package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.landareas.domain.model.LandAreaSection

/**
 * Searches private land parcels by owner name, within an acreage range, for the search list, and
 * the parcels found for a query around a point (as land area sections).
 */
interface QueryByPrivateLand {
    suspend fun query(
        userQuery: String,
        searchThisArea: Boolean,
        acreageRange: AcreageRange,
    ): List<SearchItem.SearchResultItem>

    suspend fun parcelQuery(
        query: String,
        point: ONXPoint,
    ): List<LandAreaSection>
}
