/*
 * Keeps a lazy-list item body for the nearby list as one stored composable lambda inside an
 * object, so every use shares that single function instance.
 */
package com.galrotra.galrotra.activitydetails.nearby.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The object's name is used as it stands. Callers reach the lambda through it, and internal limits
 * that access to this module.
 */
object `ComposableSingletons$ActivityDetailsNearbyKt` {
    // Upsell banner item shown at the top of the nearby list, followed by a spacer.
    internal val `lambda$1764801818`: @Composable LazyItemScope.() -> Unit = {
        BackcountryUpsellBanner(
            origin = BackcountryAnalyticsOrigin.NEARBY,
        )
        Spacer(modifier = Modifier.Companion.size(YellowstoneTheme.spacing.spacing150))
    }
}
