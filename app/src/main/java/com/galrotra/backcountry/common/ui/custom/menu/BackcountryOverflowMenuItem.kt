package com.galrotra.backcountry.common.ui.custom.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** An entry of a backcountry header's overflow menu: a tap closes the menu, then runs [onClick]. */
@Composable
fun BackcountryOverflowMenuItem(
    isMenuVisible: MutableState<Boolean>,
    title: String,
    icon: ImageVector,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = BackcountryOverflowMenuItem(isMenuVisible, title, rememberVectorPainter(icon), enabled, onClick)

@Composable
fun BackcountryOverflowMenuItem(
    isMenuVisible: MutableState<Boolean>,
    title: String,
    icon: Painter,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = { Text(title) },
        leadingIcon = { Icon(icon, null, tint = YellowstoneTheme.colors.iconPrimary) },
        enabled = enabled,
        onClick = {
            isMenuVisible.value = false
            onClick()
        },
    )
}

/**
 * The same entry under the names the ski details' menu gives: choosing it closes the menu
 * ([expanded]) and calls [callback].
 */
@Composable
fun BackcountryOverflowMenuItem(
    expanded: MutableState<Boolean>,
    label: String,
    iconDrawable: ImageVector,
    callback: () -> Unit,
    enabled: Boolean = true,
) = BackcountryOverflowMenuItem(expanded, label, rememberVectorPainter(iconDrawable), enabled, callback)
