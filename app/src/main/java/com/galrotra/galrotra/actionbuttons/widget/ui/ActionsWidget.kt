/*
 * Draws the selection-mode action bar from an ActionsWidgetState and reports taps as events.
 * Nothing is composed while the state hides the actions. Otherwise a fixed, ordered list pairs
 * each selection event with a string resource, and each pair becomes a small inline secondary
 * button whose click hands that event to the caller's onEvent. The caller decides what each event
 * does, because this composable keeps no state of its own.
 */
package com.galrotra.galrotra.actionbuttons.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetEvent
import com.galrotra.galrotra.actionbuttons.widget.data.ActionsWidgetState
import com.galrotra.galrotra.actionbuttons.widget.stratagy.SelectionWidgetStrategy.Companion.SelectionWidgetStrategyEvent
import com.galrotra.yellowstone.ui.components.button.YSButtonSecondary
import com.galrotra.yellowstone.ui.components.button.YSButtonSize
import com.galrotra.yellowstone.ui.components.button.YSButtonStyle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The selection's actions, one button each, in a row along the bottom of the content list. */
private val selectionActions = listOf(
    SelectionWidgetStrategyEvent.Show to R.string.content_bottom_sheet_action_show,
    SelectionWidgetStrategyEvent.Hide to R.string.content_bottom_sheet_action_hide,
    SelectionWidgetStrategyEvent.Share to R.string.content_list_action_share,
    SelectionWidgetStrategyEvent.Export to R.string.content_list_action_export,
    SelectionWidgetStrategyEvent.AddToFolder to R.string.content_list_action_add_to_folder,
    SelectionWidgetStrategyEvent.Delete to R.string.content_list_action_delete,
    SelectionWidgetStrategyEvent.Cancel to R.string.common_cancel,
)

/** The content action bar: while [state] shows actions, a tap on one hands its event to [onEvent]. */
@Composable
fun ActionsWidget(modifier: Modifier, state: ActionsWidgetState, onEvent: (ActionsWidgetEvent) -> Unit) {
    // The early return emits no layout at all, so while the actions are hidden the bar takes no
    // space instead of leaving a blank row.
    if (!state.actionsVisible) return
    // The row scrolls sideways, so all seven buttons stay reachable on narrow screens instead of
    // being clipped. The padding comes after horizontalScroll in the chain, so it applies inside
    // the scrolled content and moves with it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(YellowstoneTheme.colors.backgroundPrimary)
            .horizontalScroll(rememberScrollState())
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Buttons appear in selectionActions order, from Show to Cancel. AddToLandArea has no
        // entry, so this bar never emits it.
        selectionActions.forEach { (event, label) ->
            YSButtonSecondary(size = YSButtonSize.SMALL, style = YSButtonStyle.INLINE, text = stringResource(label), onClick = { onEvent(event) })
        }
    }
}
