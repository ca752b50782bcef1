/*
 * Builds the activity picker menu with one selectable item for each entry of mapModeMenuOptions,
 * labelled through toRoutesUiLabel. The entry equal to the state's current mapMode is marked
 * selected, and all items share the caller's menu-visibility state.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galrotra.backcountry.common.ui.custom.menu.BackcountrySelectorMenuItem
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode

@Composable
internal fun ColumnScope.OnXRoutesActivityMenuItem(
    isMenuVisibleState: MutableState<Boolean>,
    state: TrailheadOverviewState,
    onActivitySelected: (MapMode) -> Unit
) {
    for (mode in mapModeMenuOptions) {
        val label = mode.toRoutesUiLabel()
        val isSelected = mode == state.mapMode
        // Remembered per mode and callback, so each item keeps the same lambda across
        // recompositions unless one of those keys changes.
        val onClick = remember(onActivitySelected, mode) {
            { onActivitySelected(mode) }
        }
        BackcountrySelectorMenuItem(
            isMenuVisibleState = isMenuVisibleState,
            menuTitle = label,
            selected = isSelected,
            onClick = onClick,
        )
    }
}
