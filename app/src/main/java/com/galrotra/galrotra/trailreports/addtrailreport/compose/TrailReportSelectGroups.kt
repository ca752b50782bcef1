/*
 * Draws the report form's choice groups as wrapping rows of text radio buttons, all through one
 * ChoiceRow: a selector of named items, a multi-select chip group and a single-select one. The
 * groups keep no selection of their own. Each tap builds the new choice from the selection passed
 * in and hands it up, so the change shows only once the caller's state does.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.trailreports.ReportChipItem
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportActionType
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportUIEvent
import com.galrotra.ui.compose.customcomposables.buttons.TextRadioButton
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The choices of a selector: each item's name, the [selectedItem] filled; a tap hands the item to [onSelected]. */
@Composable
fun AddTrailReportItemSelector(
    accessSelectorDisplay: AddTrailReportSelectorDisplay?,
    selectedItem: AddTrailReportSelectorItemDisplay?,
    onSelected: (AddTrailReportSelectorItemDisplay) -> Unit,
) {
    // A null display shows no choices; items match selectedItem by equality, so the selected item
    // must equal one in the list.
    ChoiceRow(accessSelectorDisplay?.items.orEmpty(), { it == selectedItem }, { stringResource(it.name) }, onSelected)
}

/** Chips of which any number can be chosen; each tap sends the [actionType]'s new choice. */
@Composable
fun TrailReportMultiSelectGroup(
    selectors: List<ReportChipItem>,
    selectedKeys: Set<ReportChipItem>,
    actionType: AddTrailReportActionType,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // A tap toggles the item and sends the whole new set, so the handler replaces rather than
    // merges: with {A} chosen, tapping B sends {A, B}, then tapping A sends {B}.
    ChoiceRow(selectors, { it in selectedKeys }, { stringResource(it.title) }) { item ->
        val selected = if (item in selectedKeys) selectedKeys - item else selectedKeys + item
        onEvent(AddTrailReportUIEvent.ChipsSelected(actionType, selected))
    }
}

/** Chips of which one can be chosen; tapping the chosen one again clears it only when [allowDeselection]. */
@Composable
fun TrailReportSingleSelectGroup(
    selectors: List<ReportChipItem>,
    selectedKey: ReportChipItem?,
    allowDeselection: Boolean,
    actionType: AddTrailReportActionType,
    onEvent: (AddTrailReportUIEvent) -> Unit,
) {
    // Tapping a new item sends a set of just that item. Tapping the chosen one sends an empty set
    // when deselection is allowed and nothing otherwise; for traffic the view model reads the
    // empty set as no level.
    ChoiceRow(selectors, { it == selectedKey }, { stringResource(it.title) }) { item ->
        if (item != selectedKey || allowDeselection) {
            // takeIf drops the item when it is already chosen, so setOfNotNull gives an empty set.
            onEvent(AddTrailReportUIEvent.ChipsSelected(actionType, setOfNotNull(item.takeIf { it != selectedKey })))
        }
    }
}

/**
 * FlowRow is an experimental layout API, hence the opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChoiceRow(items: List<T>, isSelected: (T) -> Boolean, text: @Composable (T) -> String, onTap: (T) -> Unit) {
    FlowRow(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // Each item's selected state and label are read on every recomposition; a tap passes the
        // item itself back.
        items.forEach { item ->
            TextRadioButton(
                isSelected = isSelected(item),
                text = text(item),
                selectedTextColor = YellowstoneTheme.colors.backgroundPrimary,
                unselectedTextColor = null,
                selectedBackgroundColor = YellowstoneTheme.colors.textPrimary,
                onToggleChange = { onTap(item) },
            )
        }
    }
}
