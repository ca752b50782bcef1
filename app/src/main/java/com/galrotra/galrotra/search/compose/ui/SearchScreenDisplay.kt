package com.galrotra.galrotra.search.compose.ui

import com.galrotra.galrotra.common.DisplayDialog
import com.galrotra.galrotra.search.AcreageRange
import com.galrotra.galrotra.search.QuickSearchToggle
import com.galrotra.galrotra.search.QuickSearchTogglesByMode
import com.galrotra.galrotra.search.SearchItem
import com.galrotra.galrotra.search.SearchMode

/** What the search screen shows, made from the search state. */
data class SearchScreenDisplay(
    val queryString: String,
    val searchMode: SearchMode,
    val displayedResults: List<SearchItem>,
    val searchModesAreVisible: Boolean,
    val isLoading: Boolean,
    val showDialog: DisplayDialog?,
    val showSearchThisArea: Boolean,
    val viewingMap: Boolean?,
    val canSTA: Boolean,
    val acreageFilterDisplay: AcreageFilterDisplay?,
    val quickSearchToggles: QuickSearchTogglesByMode?,
    val quickSearchResults: List<SearchItem.SearchResultItem>?,
    val selectedQuickSearchToggle: QuickSearchToggle?,
    val viewingResult: Boolean,
    val glyphsEnabled: Boolean,
    val filterDisplay: CategoryFilterDisplay,
    val showDiscoverCTA: Boolean,
    val isOnline: Boolean,
)

/** The landowner search's acreage filter: its range and whether it is open. */
data class AcreageFilterDisplay(
    val acreageRange: AcreageRange,
    val filtersVisible: Boolean,
)
