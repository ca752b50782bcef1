/*
 * Sets the selection state of a filter-and-sort menu from the list of applied rules.
 * updateMenuByAppliedRules starts from originalMenu, sets the collection filter item's selected
 * flag, then marks the sort item matching the sort type deduced from the rules.
 * deduceSortTypeFromRules ranks GroupByType first, then age sorting, then alphabetical sorting.
 * Only SingleItem entries are changed; other menu entries pass through as they are.
 */
package com.galrotra.galrotra.content.contentlist.filters.menu

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.Menu
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.SingleItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

/**
 * Only items whose event equals the given event get the new selected
 * state; all other entries are copied unchanged.
 */
private fun Menu.selectCollectionMenuItem(
    selected: Boolean,
    event: FilterAndSortMenuEvent
): Menu {
    return copy(
        options = options.map { menuEntry ->
            when (menuEntry) {
                is SingleItem -> {
                    when (menuEntry.action == event) {
                        true -> menuEntry.copy(selected = selected)
                        false -> menuEntry
                    }
                }
                else -> menuEntry
            }
        }
    )
}

/**
 * Each SingleItem whose action is a SortMenuType is selected when its sortType equals the event's
 * and deselected otherwise, so the previous sort choice is cleared.
 */
private fun Menu.selectSortTypeMenuItem(
    event: FilterAndSortMenuEvent.SortMenuType
): Menu {
    return copy(
        options = options.map { menuEntry ->
            when (menuEntry) {
                is SingleItem -> {
                    when {
                        menuEntry.action is FilterAndSortMenuEvent.SortMenuType -> {
                            when (menuEntry.action.sortType == event.sortType) {
                                true -> menuEntry.copy(selected = true)
                                false -> menuEntry.copy(selected = false)
                            }
                        }
                        else -> menuEntry
                    }
                }
                else -> menuEntry
            }
        }
    )
}

/**
 * Show the correct toggle state based on the list of rules.
 */

fun Menu.updateMenuByAppliedRules(originalMenu: Menu, rules: List<Rule>): Menu {
    val filterByCollection = rules.any { it is Rule.Collection }
    // With no grouping, age or alphabetical rule, the deduced type is null and TYPE is shown as
    // selected.
    val sortType = rules.deduceSortTypeFromRules() ?: SortType.TYPE

    // The receiver menu is not read; both updates start from originalMenu.
    var newMenu = originalMenu
    newMenu = newMenu.selectCollectionMenuItem(filterByCollection, FilterAndSortMenuEvent.FilterByCollection)
    newMenu = newMenu.selectSortTypeMenuItem(FilterAndSortMenuEvent.SortMenuType(sortType))

    return newMenu
}

fun List<Rule>.deduceSortTypeFromRules(): SortType? {
    val isGroupingByType = any { it is Rule.GroupByType }
    if (isGroupingByType) return SortType.TYPE

    // Age sorting outranks alphabetical: with SortByAge(ascending = true) and SortByAlpha both
    // present, the result is OLD_TO_NEW.
    val sortByDate = firstOrNull { it is Rule.SortByAge }?.let {
        if ((it as Rule.SortByAge).ascending) SortType.OLD_TO_NEW else SortType.NEW_TO_OLD
    }

    val sortByName = firstOrNull { it is Rule.SortByAlpha }?.let {
        if ((it as Rule.SortByAlpha).ascending) SortType.ASCENDING_NAME else SortType.DESCENDING_NAME
    }

    return sortByDate ?: sortByName
    //default to null; SortType.TYPE is the fallback
}
