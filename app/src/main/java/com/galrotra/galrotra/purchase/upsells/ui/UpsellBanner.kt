/*
 * Two banner composables share one body. UpsellBanner shows an UpsellOverviewBannerDisplay's
 * title, and UpsellBottomPageBanner shows an UpsellBottomPageBannerDisplay's description, each
 * given as a string resource. UpsellBannerContent draws that text in bold on the reverse surface
 * color inside a rounded, full-width column, with an upgrade button below it. Each caller passes a
 * fixed source name, and the button hands that name to onUpgradeClicked so the listener can tell
 * which banner was tapped.
 */
package com.galrotra.galrotra.purchase.upsells.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.purchase.upselloverview.UpsellBottomPageBannerDisplay
import com.galrotra.galrotra.purchase.upsells.UpsellOverviewBannerDisplay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import galrotra.hunt.R

/** A banner in a list telling a basic user what a membership adds, with an upgrade button. */
@Composable
fun UpsellBanner(display: UpsellOverviewBannerDisplay, listener: UpsellBannerListener, modifier: Modifier = Modifier) {
    UpsellBannerContent(display.title, "UpsellBanner", listener, modifier)
}

/** The banner at the bottom of a page, telling what a membership adds, with an upgrade button. */
@Composable
fun UpsellBottomPageBanner(display: UpsellBottomPageBannerDisplay, listener: UpsellBannerListener, modifier: Modifier = Modifier) {
    // This source name differs from the one UpsellBanner passes, which keeps clicks from the two
    // banners distinguishable.
    UpsellBannerContent(display.description, "UpsellBottomPageBanner", listener, modifier)
}

@Composable
private fun UpsellBannerContent(@StringRes text: Int, source: String, listener: UpsellBannerListener, modifier: Modifier) {
    // The clip comes before the background so the color is cut to the rounded corners. The padding
    // comes after it, so the spacing lies inside the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(YellowstoneTheme.colors.surfaceReverse)
            .padding(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing100),
    ) {
        Text(
            text = stringResource(text),
            color = YellowstoneTheme.colors.textReverse,
            style = YellowstoneTheme.typography.textBody1Bold,
        )
        Button(onClick = { listener.onUpgradeClicked(source) }) {
            Text(stringResource(R.string.upsell_banner_upgrade))
        }
    }
}
