package com.galrotra.galrotra.activitydetails.trailreports.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/** Over a locked report list: the reports are members', with the membership banner. */
@Composable
internal fun AccuracyWarningTrailReportHide() {
    BackcountryUpsellBanner(BackcountryAnalyticsOrigin.CONDITIONS, Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200))
}
