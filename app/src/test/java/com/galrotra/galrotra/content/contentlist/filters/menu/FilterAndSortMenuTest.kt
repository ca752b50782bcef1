package com.galrotra.galrotra.content.contentlist.filters.menu

import androidx.compose.ui.geometry.Offset
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.shared.state.ContentItemMetadata
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItemMenuSubject
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.Menu
import com.galrotra.galrotra.content.contentlist.shared.system.contextmenu.SingleItem
import com.galrotra.galrotra.content.presentation.sortOptions.SortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The content list's filter and sort menu shows the folder filter and the one sort that the applied rules hold. */
class FilterAndSortMenuTest {
    private val menu = Menu(
        options = listOf(
            SingleItem("In a folder".wrap(), FilterAndSortMenuEvent.FilterByCollection),
            SingleItem("Type".wrap(), FilterAndSortMenuEvent.SortMenuType(SortType.TYPE), selected = true),
            SingleItem("Newest".wrap(), FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)),
            SingleItem("A to Z".wrap(), FilterAndSortMenuEvent.SortMenuType(SortType.ASCENDING_NAME)),
        ),
        subject = ContentListItemMenuSubject(ContentListItem.ContentListSectionState(ContentItemMetadata(id = "list"), "List", true, 0)),
        offset = Offset.Zero,
    )

    private fun Menu.selected() = options.filter { it.selected }.map { it.action }

    @Test
    fun `the menu shows the applied folder filter and sort, type when none sorts`() {
        val byFolderNewest = menu.updateMenuByAppliedRules(menu, listOf(Rule.Collection("folder-1"), Rule.SortByAge(ascending = false)))
        assertEquals(listOf(FilterAndSortMenuEvent.FilterByCollection, FilterAndSortMenuEvent.SortMenuType(SortType.NEW_TO_OLD)), byFolderNewest.selected())

        // The menu is rebuilt from the original: a filter taken off is unselected, and with no sort rule type is chosen
        assertEquals(listOf(FilterAndSortMenuEvent.SortMenuType(SortType.TYPE)), byFolderNewest.updateMenuByAppliedRules(menu, emptyList()).selected())

        // Grouping by type wins over the sorts; date over name
        assertEquals(SortType.TYPE, listOf(Rule.SortByAlpha(true), Rule.GroupByType).deduceSortTypeFromRules())
        assertEquals(SortType.OLD_TO_NEW, listOf(Rule.SortByAlpha(false), Rule.SortByAge(true)).deduceSortTypeFromRules())
        assertEquals(SortType.DESCENDING_NAME, listOf(Rule.SortByAlpha(false)).deduceSortTypeFromRules())
        assertNull(emptyList<Rule>().deduceSortTypeFromRules())
    }
}
