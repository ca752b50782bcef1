/*
 * Draws one choice of a dropdown selector as a ColumnScope extension, so it can only be called
 * inside column content such as a DropdownMenu's. It closes the menu through the caller's state,
 * then hands control to the caller's onClick.
 */
package com.galrotra.backcountry.common.ui.custom.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** One choice of a selector menu, checked while [selected]; a tap closes the menu, then [onClick]. */
@Composable
fun ColumnScope.BackcountrySelectorMenuItem(
    isMenuVisibleState: MutableState<Boolean>,
    menuTitle: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The caller's flag is set to false before onClick runs, so the menu closes even if onClick
    // changes the selection. An unselected choice has no trailing icon, while a selected one shows
    // a check with a description for screen readers.
    DropdownMenuItem(
        text = { Text(menuTitle, color = YellowstoneTheme.colors.textPrimary) },
        trailingIcon = if (selected) {
            { Icon(Icons.Default.Check, stringResource(R.string.backcountry_selector_selected), tint = YellowstoneTheme.colors.iconPrimary) }
        } else null,
        onClick = {
            isMenuVisibleState.value = false
            onClick()
        },
    )
}
