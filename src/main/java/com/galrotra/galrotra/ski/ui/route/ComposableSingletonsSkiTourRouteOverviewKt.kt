/*
 * Holds fixed composable lambdas for the ski tour route overview, each built once and reused as
 * stateless content: an elevation-on-map icon, a blurred details section, a progress circle, a
 * spacer, an offline SNOTEL tile and an upsell banner. Those typed with a LazyItemScope receiver
 * can only be passed where a lazy list item body is expected. They take no parameters and read
 * only theme values and resources.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryStaticBlurredDetailsSection
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.backcountry.ski.ui.custom.tile.SnotelTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Shared composable lambdas used by the ski tour route overview. */
object `ComposableSingletons$SkiTourRouteOverviewKt` {
    //region Lambdas
    internal val `lambda$_290001246`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_view_elevation_on_map),
            contentDescription = stringResource(id = R.string.view_elevation_on_map_description),
            tint = YellowstoneTheme.colors.iconPrimary,
        )
    }

    /**
     * With no receiver, this can fill a slot outside a lazy list.
     */
    internal val `lambda$_1507397675`: @Composable () -> Unit = {
        BackcountryStaticBlurredDetailsSection()
    }

    /**
     * A lazy list item that shows only a progress circle.
     */
    internal val `lambda$157040710`: @Composable LazyItemScope.() -> Unit = {
        ONXProgressCircle()
    }

    /**
     * Size sets both width and height, so this spacer takes spacing300 in each direction.
     */
    internal val `lambda$_1102605414`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
    }

    /**
     * The click callback ignores the String it gets, so tapping the offline tile does nothing.
     */
    internal val `lambda$_1781580034`: @Composable LazyItemScope.() -> Unit = {
        SnotelTile(
            state = SnotelTileState.Offline,
            onClick = { _: String -> /* do nothing */ },
        )
    }

    /**
     * The spacer comes before the banner in the same item, and the banner is inset horizontally by
     * spacing200.
     */
    internal val `lambda$_1542452675`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        BackcountryUpsellBanner(
            origin = BackcountryAnalyticsOrigin.SKI_TOUR_ROUTE_CARD,
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
        )
    }
    //endregion
}
