/*
 * Defines two fixed sets of quick search toggles, each with string resource ids for its title and
 * its search bar placeholder. One set targets hiking routes and the other off-road routes. Within
 * a set every toggle carries the same route kind, so toONXType returns the same string for all
 * options of a mode. The options are turned into persistent immutable lists, which callers cannot
 * modify.
 */
package com.galrotra.galrotra.search

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Short name for the options list type, visible only in this file.
 */
private typealias QuickSearchTogglesList = ImmutableList<QuickSearchToggle>

/**
 * Sealed, so a when over a mode must handle both objects or supply an else branch.
 */
sealed class QuickSearchTogglesByMode(@StringRes val title: Int, @StringRes val searchBarPlaceholder: Int, val options: QuickSearchTogglesList) {
    // All six toggles use HIKE_ROUTE, so each maps to the hiking type string.
    data object BcTrailQuickSearchToggles : QuickSearchTogglesByMode(
        title = R.string.quick_search_bc_trail_title,
        searchBarPlaceholder = R.string.quick_search_bc_searchbar_placeholder,
        options = listOf(
            QuickSearchToggle(AmenityDisplay.WILDFLOWERS, QuickSearchEntityType.HIKE_ROUTE),
            QuickSearchToggle(AmenityDisplay.SCENIC, QuickSearchEntityType.HIKE_ROUTE),
            QuickSearchToggle(AmenityDisplay.LAKES, QuickSearchEntityType.HIKE_ROUTE),
            QuickSearchToggle(AmenityDisplay.WATERFALLS, QuickSearchEntityType.HIKE_ROUTE),
            QuickSearchToggle(AmenityDisplay.DOG_FRIENDLY, QuickSearchEntityType.HIKE_ROUTE),
            QuickSearchToggle(AmenityDisplay.LESS_CROWDED, QuickSearchEntityType.HIKE_ROUTE)
        ).toPersistentList()
    )

    // All six toggles use OFFROAD_ROUTE. LAKES, WATERFALLS and SCENIC also appear in the hiking
    // set, each with a different route kind.
    data object OrTrailQuickSearchToggles : QuickSearchTogglesByMode(
        title = R.string.quick_search_or_trail_title,
        searchBarPlaceholder = R.string.quick_search_or_searchbar_placeholder,
        options = listOf(
            QuickSearchToggle(AmenityDisplay.LAKES, QuickSearchEntityType.OFFROAD_ROUTE),
            QuickSearchToggle(AmenityDisplay.HOT_SPRINGS, QuickSearchEntityType.OFFROAD_ROUTE),
            QuickSearchToggle(AmenityDisplay.WATERFALLS, QuickSearchEntityType.OFFROAD_ROUTE),
            QuickSearchToggle(AmenityDisplay.SCENIC, QuickSearchEntityType.OFFROAD_ROUTE),
            QuickSearchToggle(AmenityDisplay.HIKING_ACCESS, QuickSearchEntityType.OFFROAD_ROUTE),
            QuickSearchToggle(AmenityDisplay.MINES, QuickSearchEntityType.OFFROAD_ROUTE)
        ).toPersistentList()
    )
}
