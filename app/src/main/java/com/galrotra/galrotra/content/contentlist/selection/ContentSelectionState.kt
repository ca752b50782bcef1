package com.galrotra.galrotra.content.contentlist.selection

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.MarkupListItemState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.shared.system.DialogState
import com.galrotra.routing.domain.model.RouteDescAndRoute

/**
 * Selection state for the content list and cards.
 *
 * @property contentSelectionEnabled Whether content selection mode is enabled.
 * @property selectedItems Map of item IDs to their selection state.
 * @property initialSelectedItems IDs of the items recorded as selected when selection mode was entered.
 * @property mostRecentActionEvent Most recent action event.
 * @property dialogState Dialog currently displayed, if any.
 * @property dialogConfirmed Set when the dialog is confirmed or when going back needs no confirmation. Reset through
 *     [ContentSelectionViewModel.exitSelectionMode]
 */
data class ContentSelectionState(
    val contentSelectionEnabled: Boolean = false,
    val selectableItems: List<ContentListItem> = emptyList(),
    val selectedItems: Map<String, Boolean> = emptyMap(),
    val initialSelectedItems: Set<String> = emptySet(),
    val dialogState: DialogState? = null,
    val mostRecentActionEvent: ActionsWidgetEvent? = null,
    val dialogConfirmed: Boolean = false,
)

/**
 * Only entries mapped to true count; keys held at false by selectableItems or selectOnly are
 * ignored.
 */
fun ContentSelectionState.selectedIds(): List<String> {
    return selectedItems.entries.mapNotNull { entry ->
        entry.key.takeIf { entry.value }
    }
}

/** True when there is something to select and every selectable item is selected. */
fun ContentSelectionState.allItemsAreSelected(): Boolean {
    val selectedIds = selectedIds()
    return selectableItems.isNotEmpty() && selectableItems.all { it.meta().id in selectedIds }
}

/**
 * Keeps the order of selectableItems; selected IDs that are no longer selectable are dropped.
 */
fun ContentSelectionState.selectedContentItems(): List<ContentListItem> {
    val selectedIds = selectedIds()
    return selectableItems.filter { it.meta().id in selectedIds }
}

fun ContentSelectionState.selectedRoutes(): List<RouteDescAndRoute> {
    return selectedContentItems().asMarkupListItemState()?.mapNotNull { it.route } ?: emptyList()
}

fun ContentSelectionState.selectedMarkups(): List<Markup> {
    return selectedContentItems().asMarkupListItemState()?.mapNotNull { it.markup } ?: emptyList()
}

/**
 * Generic element types are erased at runtime, so this cast checks only that the receiver is a
 * List; elements are checked when they are read.
 */
fun List<ContentListItem>.asMarkupListItemState(): List<MarkupListItemState>? =
    this as? List<MarkupListItemState>

@JvmName("selectedContentItemsOf")
fun selectedContentItems(contentSelectionState: ContentSelectionState): List<ContentListItem> =
    contentSelectionState.selectedContentItems()

@JvmName("selectedRoutesOf")
fun selectedRoutes(contentSelectionState: ContentSelectionState): List<RouteDescAndRoute> =
    contentSelectionState.selectedRoutes()

@JvmName("selectedMarkupsOf")
fun selectedMarkups(contentSelectionState: ContentSelectionState): List<Markup> =
    contentSelectionState.selectedMarkups()
