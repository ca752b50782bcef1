package com.galrotra.backcountry.common.ui.custom.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An item of a header's overflow menu: its icon and label; choosing it closes the menu ([expanded]) and calls [callback]. */
@Composable
fun BackcountryOverflowMenuItem(
    expanded: MutableState<Boolean>,
    label: String,
    iconDrawable: ImageVector,
    enabled: Boolean = true,
    callback: () -> Unit,
) {
    DropdownMenuItem(
        text = { Text(label) },
        leadingIcon = { Icon(iconDrawable, contentDescription = null, tint = YellowstoneTheme.colors.iconPrimary) },
        enabled = enabled,
        onClick = {
            expanded.value = false
            callback()
        },
    )
}
