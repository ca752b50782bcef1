package com.galrotra.galrotra.search

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.galrotra.search.searchby.api.glyph.SearchResultGlyph
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXPoint

/**
 * An entry of the search list.
 */
sealed class SearchItem {

    /**
     * One place found by a search: where it is, what it is and how the list and the map show it.
     */
    data class SearchResultItem(
        val id: String,
        val about: About? = null,
        val identifiers: List<String>? = null,
        val category: SearchResultCategory,
        val categoryFilter: SearchCategoryFilter = SearchCategoryFilter(SearchFilterType.OTHER.value, 12),
        val categoryDisplayName: String? = null,
        val geoPlaceId: String? = null,
        val placeName: String?,
        val query: String? = null,
        val geoPoint: ONXPoint?,
        val geoThumbnailUrl: String? = null,
        val searchMarkerPosition: ONXPoint? = geoPoint,
        val nearby: String? = null,
        val geoBoundary: ONXGeometry? = geoPoint,
        val searchMode: SearchMode,
        val onXType: String? = null,
        val iconResId: SearchResultGlyph? = null,
        val mapMarkerIcon: SearchResultGlyph? = null,
        val placeDetailIcon: SearchResultGlyph? = null,
        val distance: Distance? = null,
        val countyName: String? = null,
        val stateAbbreviation: String? = null,
        val searchOrder: Int? = null,
        /** What the search service gives to show about the place, by label. */
        val aboutPresentation: Map<String, String>? = null,
    ) : SearchItem() {
        /** Where the map's search results layer draws the result. */
        val location: ONXPoint? get() = searchMarkerPosition
    }
}
