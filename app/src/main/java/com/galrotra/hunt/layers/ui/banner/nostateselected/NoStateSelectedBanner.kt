/*
 * Shows a clickable warning banner with the shared title and subtitle slots and a chip text taken
 * from a string resource, and passes taps to the caller's callback.
 */
package com.galrotra.hunt.layers.ui.banner.nostateselected

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.components.alert.YSMessageAlertLevel
import com.galrotra.yellowstone.ui.components.alert.YSMessageBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun NoStateSelectedBanner(
    onBannerClick: () -> Unit
) {
    // Padding comes before clickable, so the padded margin lies outside the tap area and only the
    // inner region calls onBannerClick.
    val bannerModifier = Modifier
        .padding(horizontal = YellowstoneTheme.spacing.spacing250, vertical = YellowstoneTheme.spacing.spacing150)
        .clickable { onBannerClick() }
    YSMessageBanner(
        modifier = bannerModifier,
        alertLevel = YSMessageAlertLevel.WARNING,
        title = ComposableSingletonsNoStateSelectedBannerKt.title,
        subtitle = ComposableSingletonsNoStateSelectedBannerKt.subtitle,
        bottomChipText = stringResource(R.string.no_active_state_for_subscription)
    )
}
