/*
 * Shows the map overlay's call-to-action label as a Row child. It uses the state's cta text, pads
 * it horizontally with theme spacing and applies the brand button1 style.
 */
package com.galrotra.galrotra.account.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun RowScope.MapOverlayCtaText(state: MapLandingDemoSignInScreenState) {
    val typographyAtomic = LocalBrandTypography.current

    Text(
        text = state.cta ?: stringResource(R.string.map_x_demo_app),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing300),
        style = typographyAtomic.button1,
    )
}
