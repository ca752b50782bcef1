/*
 * Draws the membership upsell as a rounded, full-width card in the theme's reverse colors. It
 * shows a bold fixed title, then a message line whose text depends on whether a feature name was
 * given. Both lines use the reverse text color so they read against the reverse surface.
 */
package com.galrotra.backcountry.common.ui.custom.upsell

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Tells a basic user that a card's details ([featureName], or the card's content in general) come
 * with a membership. [origin] names the place of the card a purchase would start from.
 */
@Composable
fun BackcountryUpsellBanner(
    origin: BackcountryAnalyticsOrigin,
    modifier: Modifier = Modifier,
    @StringRes featureName: Int? = null,
) {
    // Clip comes before background so the fill takes the 12 dp rounded corners, and padding comes
    // after background so the inner spacing sits inside the colored area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(YellowstoneTheme.colors.surfaceReverse)
            .padding(YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing50),
    ) {
        Text(
            text = stringResource(R.string.backcountry_upsell_banner_title),
            color = YellowstoneTheme.colors.textReverse,
            style = YellowstoneTheme.typography.textBody1Bold,
        )
        // With a featureName, its resource is resolved and put into the placeholder string; with
        // null, the generic message is used instead.
        Text(
            text = featureName?.let { stringResource(R.string.backcountry_upsell_banner_feature_placeholder, stringResource(it)) }
                ?: stringResource(R.string.backcountry_upsell_banner_message),
            color = YellowstoneTheme.colors.textReverse,
            style = YellowstoneTheme.typography.textMetadata1,
        )
    }
}
