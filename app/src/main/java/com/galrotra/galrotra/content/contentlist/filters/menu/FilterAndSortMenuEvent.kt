package com.galrotra.galrotra.content.contentlist.filters.menu

import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.MenuItemEvent
import com.galrotra.galrotra.content.presentation.sortOptions.SortType

/** The content list's filter and sort menu's entries: filter by folder, or sort by [SortMenuType.sortType]. */
sealed interface FilterAndSortMenuEvent : MenuItemEvent {
    data object FilterByCollection : FilterAndSortMenuEvent

    data class SortMenuType(val sortType: SortType) : FilterAndSortMenuEvent
}
