package com.galrotra.galrotra.purchase.upsells

import androidx.annotation.StringRes

/** What an upsell banner says: its [title]. */
data class UpsellOverviewBannerDisplay(
    @StringRes val title: Int,
)
