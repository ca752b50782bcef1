/*
 * Holds the search screen's state as one immutable value: results, the chosen result, recent
 * searches, quick-search toggles, filters, acreage bounds, and loading and connectivity flags. As
 * a data class it gets structural equality and copy, so a change is made by copying with the
 * altered fields rather than by mutating.
 */
package com.galrotra.galrotra.search

import com.galrotra.galrotra.common.DisplayDialog
import com.galrotra.galrotra.layers.data.LayerModel
import com.galrotra.galrotra.search.compose.ui.CategoryFilterDisplay
import com.galrotra.galrotra.search.compose.ui.SearchCategoryFilter
import com.galrotra.galrotra.search.searchby.api.glyph.SearchResultGlyph

/**
 * Only searchMode lacks a default, so every construction must pass it. Everything else starts
 * empty, false or null, acreageRange starts with both bounds null, and filterState starts on the
 * ALL label with a count of zero and an empty list.
 */
data class SearchState(
    val selectedSearchResult: SearchItem.SearchResultItem? = null,
    val searchResults: List<SearchItem> = emptyList(),
    val searchModesAreVisible: Boolean = false,
    val isLoading: Boolean = false,
    val recentSearches: List<String> = emptyList(),
    val searchQueryString: String? = null,
    val searchMode: SearchMode,
    val showDialog: DisplayDialog? = null,
    private val landOwnerSearchLayers: List<LayerModel> = emptyList(),
    val examples: List<SearchItem> = emptyList(),
    val showSearchThisArea: Boolean = false,
    val viewingMap: Boolean? = null,
    val canSearchThisArea: Boolean = false,
    val canFilterByAcreage: Boolean = false,
    val acreageRange: AcreageRange = AcreageRange(null, null),
    val filtersVisible: Boolean = true,
    val glyphsEnabled: Boolean = false,
    private val blankGlyph: SearchResultGlyph? = null,
    val quickSearchToggles: QuickSearchTogglesByMode? = null,
    val selectedQuickSearchToggle: QuickSearchToggle? = null,
    val quickSearchResults: List<SearchItem.SearchResultItem>? = null,
    val viewingResult: Boolean = false,
    val filterState: CategoryFilterDisplay = CategoryFilterDisplay(
        SearchCategoryFilter(
            label = SearchFilterType.ALL.value,
            count = 0,
        ),
        emptyList()
    ),
    val showDiscoverCTA: Boolean = false,
    val isOnline: Boolean = false
)
