/*
 * Holds three fixed composable lambdas for trail reports content: an upsell banner between
 * spacers, a horizontally padded static blurred trail report, and a loading spinner. Two take
 * LazyItemScope as receiver, so they fit lazy list item slots, while the other has no receiver. As
 * object properties, each is built once and reused.
 */
package com.galrotra.galrotra.activitydetails.trailreports.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.galrotra.trailreports.compose.StaticBlurredTrailReport
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object ComposableSingletonsActivityDetailsTrailReports {
  internal val lambda1446446860: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
    BackcountryUpsellBanner(BackcountryAnalyticsOrigin.CONDITIONS)
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing250))
  }
  internal val lambda570992052: @Composable () -> Unit = {
    StaticBlurredTrailReport(Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing50))
  }
  internal val lambda110089205: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
      // The spinner's own Center alignment overrides the box's TopStart default, so it sits in the
      // middle of the full-width row with padding around it.
      CircularProgressIndicator(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200).align(Alignment.Center), color = YellowstoneTheme.colors.brandPrimary)
    }
  }
}
