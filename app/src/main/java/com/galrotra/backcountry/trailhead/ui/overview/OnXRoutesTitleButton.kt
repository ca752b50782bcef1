/*
 * Shows the current mode's routes label as a text button with a drop-down arrow, and a menu of
 * activities anchored to it. The caller owns the visibility flag. A tap sets it true and
 * dismissing sets it false, so other controls holding the same flag can open this menu too.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** The routes section's activity picker: the mode's routes, opening the menu of activities. */
@Composable
internal fun OnXRoutesTitleButton(
    isMenuVisibleState: MutableState<Boolean>,
    state: TrailheadOverviewState,
    onActivitySelected: (MapMode) -> Unit,
) {
    // The Box gives the drop-down menu the button's position as its anchor.
    Box {
        TextButton(onClick = { isMenuVisibleState.value = true }) {
            // Reads mapMode on each recomposition, so the label follows activity changes.
            Text(state.mapMode.toRoutesUiLabel(), color = YellowstoneTheme.colors.textPrimary)
            // The null content description leaves the arrow decorative, since the text already
            // labels the button.
            Icon(Icons.Default.ArrowDropDown, null, tint = YellowstoneTheme.colors.iconPrimary)
        }
        DropdownMenu(expanded = isMenuVisibleState.value, onDismissRequest = { isMenuVisibleState.value = false }) {
            OnXRoutesActivityMenuItem(isMenuVisibleState, state, onActivitySelected)
        }
    }
}
