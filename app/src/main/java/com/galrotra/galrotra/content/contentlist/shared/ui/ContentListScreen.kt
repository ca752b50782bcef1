/*
 * Draws the content list as one lazy column: the title bar and the selection bar come first, then
 * one row for each selectable item of the selection state. Each row passes taps upward through
 * onContentListEvent (OnClickEvent for the row, EyeballClicked for show on map). Checkbox changes
 * go up through onItemSelectChange with the item's id, and the caller's view models hold all
 * state. Header builds the count line shown in the selection bar. Title and CloseButton are the
 * plain text pieces of the title bar.
 */
package com.galrotra.galrotra.content.contentlist.shared.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.EyeballClicked
import com.galrotra.galrotra.content.contentlist.providers.markups.ui.events.OnClickEvent
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionState
import com.galrotra.galrotra.content.contentlist.selection.ui.ContentItemSelection
import com.galrotra.galrotra.content.contentlist.shared.state.ContentEvent
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.defaultYSBottomSheetDetents
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import galrotra.hunt.R as HuntR

/** The markup list's sheet stops: the design system's. */
val markupsListBottomSheetDetents: (YSBottomSheetHeight) -> Float = defaultYSBottomSheetDetents

/**
 * The content list: its title bar and selection bar, then the listed items of [state]; while
 * selecting, each item has its checkbox. The list leaves [actionBarHeight] free below it.
 */
@Composable
fun ContentListScreen(
    state: ContentSelectionState,
    onContentListEvent: (ContentEvent) -> Unit,
    onItemSelectChange: (String, Boolean) -> Unit,
    actionBarHeight: Dp,
    topBarTitle: @Composable () -> Unit,
    topBarSelection: @Composable () -> Unit,
) {
    // The padding sits inside the scrolled content, so the last row can scroll up past
    // actionBarHeight instead of ending behind it.
    LazyColumn(contentPadding = PaddingValues(bottom = actionBarHeight)) {
        item { topBarTitle() }
        item { topBarSelection() }
        // Rows are keyed by id, so they keep their state as the list changes. Ids must be unique
        // within selectableItems, because LazyColumn rejects duplicate keys.
        items(state.selectableItems, key = { it.meta().id }) { item ->
            ContentListRow(item, state, onContentListEvent, onItemSelectChange)
        }
    }
}

@Composable
private fun ContentListRow(
    item: ContentListItem,
    state: ContentSelectionState,
    onContentListEvent: (ContentEvent) -> Unit,
    onItemSelectChange: (String, Boolean) -> Unit,
) {
    val id = item.meta().id
    // The clickable comes before the padding, so the whole padded row takes the tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onContentListEvent(OnClickEvent(item)) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (state.contentSelectionEnabled) {
            // An id missing from selectedItems reads as null and shows unchecked. The new value
            // goes up with the id, and the box changes only when the state comes back with it.
            Checkbox(checked = state.selectedItems[id] == true, onCheckedChange = { onItemSelectChange(id, it) })
        }
        Text(
            text = item.meta().name,
            modifier = Modifier.weight(1f),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
        // A hidden item offers to show it on the map
        if (!item.meta().visibleOnMap) {
            // Also shown for a selected item of a kind the map can't show, because visibleOnMap
            // needs both isSelected and isShowableOnMap; a tap there still sends EyeballClicked.
            YSButtonSecondary(
                size = YSButtonSize.SMALL,
                style = YSButtonStyle.INLINE,
                text = stringResource(HuntR.string.content_show_on_map),
                onClick = { onContentListEvent(EyeballClicked(item)) },
            )
        }
    }
}

/** The list's title. */
@Composable
fun Title(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(16.dp),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody1,
    )
}

/** Closes the list. */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // The clickable comes before the padding, so the padded area is tappable too.
    Text(
        text = stringResource(R.string.common_close),
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(16.dp),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody1,
    )
}

/**
 * The selection bar: how many items the rules let through ([filtered]) of all ([unfiltered]),
 * the list's own empty text when it lists none ([size]), and the select button. While the list is
 * being filtered again ([displayFilterText]) the count waits.
 */
@Composable
fun Header(size: Int, filtered: Int, unfiltered: Int, displayFilterText: Boolean) {
    // SpaceBetween puts the count text at the start and the select button at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The order matters: while filtering, the text is blank even for an empty list. For
        // example, size 3, filtered 3 and unfiltered 10 give "3 " followed by the total-count
        // string formatted with 10.
        val text = when {
            displayFilterText -> ""
            size == 0 -> stringResource(HuntR.string.content_empty_state_message)
            else -> "$filtered " + stringResource(HuntR.string.filter_listing_total_count, unfiltered)
        }
        Text(text = text, color = YellowstoneTheme.colors.textPrimary, style = YellowstoneTheme.typography.textBody1)
        ContentItemSelection()
    }
}
