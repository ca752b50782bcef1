/*
 * A Material 3 icon button that shows the back arrow in the theme's primary icon colour.
 */
package com.galrotra.ui.compose.customcomposables.buttons

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.ui.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A toolbar's back arrow; a tap calls [onClick]. */
@Composable
fun ToolbarBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The back_button string is the icon's content description, so screen readers can announce a
    // button that has no visible text.
    IconButton(modifier = modifier, onClick = onClick) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = stringResource(id = R.string.back_button),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }
}
