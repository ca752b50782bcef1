/*
 * Shows an info icon above the no-shares message, centered as a column, for when the manage-access
 * screen has nothing to list.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun EmptyManageAccess() {
    // Because fillMaxHeight(0.85f) takes 85% of the available height, Center arrangement puts the
    // content's midpoint at about 42.5% of the screen, slightly above the true middle.
    Column(
        Modifier
            .padding(horizontal = YellowstoneTheme.spacing.spacing250)
            .fillMaxHeight(0.85f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty content description makes accessibility services treat the icon as decorative
        // and read only the text.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "",
            tint = YellowstoneTheme.colors.iconSecondary
        )
        // Top padding reuses the horizontal spacing token, so the gap between icon and text
        // matches the side margins.
        Text(
            text = stringResource(R.string.manage_access_no_shares),
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textTertiary,
            style = YellowstoneTheme.typography.textSubtitle1
        )
    }
}
