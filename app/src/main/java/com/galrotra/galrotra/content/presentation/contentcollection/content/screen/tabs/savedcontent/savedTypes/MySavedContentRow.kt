package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalBrandTypography

/**
 * My Content's row of one kind of saved content: its icon, its name and how many are saved
 * ("20+" when [hasPagination] says there are more than [count]); a tap opens the list.
 */
@Composable
fun MySavedContentRow(
    modifier: Modifier = Modifier,
    @StringRes titleId: Int,
    @DrawableRes iconId: Int,
    count: Int,
    hasPagination: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = LocalBrandColors.current.onBackground,
        )
        Text(
            text = stringResource(titleId),
            modifier = Modifier.weight(1f),
            color = LocalBrandColors.current.onBackground,
            style = LocalBrandTypography.current.title6,
        )
        Text(
            text = if (hasPagination) "$count+" else "$count",
            color = LocalBrandColors.current.onBackground,
            style = LocalBrandTypography.current.button5,
        )
    }
}
