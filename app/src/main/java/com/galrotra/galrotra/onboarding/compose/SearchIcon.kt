/*
 * Draws the magnifying-glass search icon, tinted with the Yellowstone theme's primary icon color
 * and given a content description for screen readers.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.R as UiR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun SearchIcon() {
    // The drawable comes from the ui module's resources (UiR), while the description string comes
    // from this app's own R.
    Icon(
        painter = painterResource(id = UiR.drawable.ic_onx_search),
        contentDescription = stringResource(id = R.string.search_content_descriptions_magnifying_glass),
        tint = YellowstoneTheme.colors.iconPrimary
    )
}
