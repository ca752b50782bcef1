/*
 * Holds three fixed lazy-list item bodies, each opening with a square theme spacer: one followed
 * by an upsell banner, one by EyebrowText, and one with nothing after it.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object ComposableSingletonsSkiTourZoneOverviewKt {
    /**
     * The banner gets the ski-tour zone card analytics origin and the zone-details feature name
     * string; only the banner is padded horizontally, not the spacer.
     */
    internal val lambda_606866688: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
        BackcountryUpsellBanner(
            BackcountryAnalyticsOrigin.SKI_TOUR_ZONE_CARD,
            Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            R.string.upsell_feature_name_zone_details,
        )
    }

    /**
     * The spacer puts a spacing200 gap above EyebrowText, which is called without arguments.
     */
    internal val lambda760350337: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
        EyebrowText()
    }

    /**
     * Gap only, sized by spacing300 instead of the spacing200 used in the other two bodies.
     */
    internal val lambda831841961: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    }
}
