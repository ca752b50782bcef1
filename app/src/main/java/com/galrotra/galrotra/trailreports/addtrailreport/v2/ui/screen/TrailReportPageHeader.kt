/*
 * Two building blocks for the top of the flow's pages: a title row with a leading icon, and a
 * directions line beneath it. Both take resource ids and resolve them during composition. Both
 * also use the same spacing250 horizontal inset, so their text lines up with the page content
 * below.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.components.icon.YSIcon
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** A page's title, after its icon. */
@Composable
internal fun Header(@DrawableRes iconVector: Int, @StringRes title: Int) {
    Row(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        // The icon's description is null, so accessibility services skip it and read only the
        // title that follows.
        YSIcon(
            modifier = Modifier.size(YellowstoneTheme.iconSizes.medium),
            painter = painterResource(iconVector),
            description = null,
        )
        Text(
            text = stringResource(title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }
}

/** What a page asks of the user, under its title. */
@Composable
internal fun Directions(@StringRes text: Int) {
    // The bottom padding is larger than the top, so the gap between the directions and the content
    // below is wider than the gap to the title above.
    Text(
        modifier = Modifier.padding(
            start = YellowstoneTheme.spacing.spacing250,
            top = YellowstoneTheme.spacing.spacing100,
            end = YellowstoneTheme.spacing.spacing250,
            bottom = YellowstoneTheme.spacing.spacing300,
        ),
        text = stringResource(text),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody1,
    )
}
