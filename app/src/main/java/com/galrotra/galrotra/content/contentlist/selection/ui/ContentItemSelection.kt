/*
 * Shows the selection control above a content list. When selection is on, it is a select-all
 * checkbox; otherwise it is a button that turns selection on. The checkbox only reads and updates
 * the selection view model. The button first asks the split view model, once, which route to take:
 * turn selection on directly, or go through the display rules view model.
 */
package com.galrotra.galrotra.content.contentlist.selection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.ContentDisplayRulesViewModel
import com.galrotra.galrotra.content.contentlist.selection.ContentSelectionViewModel
import com.galrotra.galrotra.content.contentlist.selection.allItemsAreSelected
import com.galrotra.galrotra.split.SplitViewModel
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonState
import com.galrotra.yellowstone.ui.components.button.YSIconContent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch
import com.galrotra.ui.R as UiR

@Composable
fun ContentItemSelection() {
    val selectionViewModel: ContentSelectionViewModel = hiltViewModel()
    val contentDisplayRulesViewModel: ContentDisplayRulesViewModel = hiltViewModel()
    // Collected with the lifecycle, so each new selection state recomposes this control, and
    // collection pauses while the lifecycle is below started.
    val state by selectionViewModel.state.collectAsStateWithLifecycle()
    if (state.contentSelectionEnabled) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Computed once so the checkbox and its label always agree; when checked, the label
            // offers deselect all.
            val selected = state.allItemsAreSelected()
            // The new checked value goes to selectAll, so unticking passes false; with no
            // selectable items the checkbox is disabled.
            Checkbox(
                checked = selected,
                onCheckedChange = selectionViewModel::selectAll,
                enabled = state.selectableItems.any(),
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = YellowstoneTheme.colors.buttonIconSecondary,
                        uncheckedColor = YellowstoneTheme.colors.buttonIconSecondary,
                        checkmarkColor = YellowstoneTheme.colors.iconReverse,
                    ),
            )
            Text(
                text = stringResource(id = if (selected) R.string.content_deselect_all else R.string.content_select_all),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
            )
        }
    } else {
        // Obtained only on this branch, so the checkbox path never creates or touches it.
        val splitViewModel: SplitViewModel = hiltViewModel()
        val scope = rememberCoroutineScope()
        // Starts false, so a click made before the fetch finishes takes the display-rules route.
        val myContentV2SelectOn =
            remember {
                mutableStateOf(false)
            }
        // With a Unit key the fetch runs once each time this branch enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            scope.launch {
                myContentV2SelectOn.value = splitViewModel.fetchMyContentV2SelectEnabled()
            }
        }
        YSButtonSecondary(
            size = YSButtonSize.SMALL,
            content = YSIconContent(painterResource(id = UiR.drawable.ic_onx_check_mark), stringResource(id = R.string.content_button_select)),
            contentDescription = stringResource(id = R.string.content_button_select),
            state = if (state.selectableItems.any()) YSButtonState.ENABLED else YSButtonState.DISABLED,
            onClick = {
                scope.launch {
                    // Read at click time, so whatever value the fetch has stored by then decides
                    // the route.
                    if (myContentV2SelectOn.value) {
                        selectionViewModel.enableContentSelection(true)
                    } else {
                        contentDisplayRulesViewModel.onEnableSelectClick(true)
                    }
                }
            },
        )
    }
}
