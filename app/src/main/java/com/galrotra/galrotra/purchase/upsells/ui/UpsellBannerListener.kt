package com.galrotra.galrotra.purchase.upsells.ui

/** Hears the upgrade asked for on an upsell banner; [source] names the banner. */
interface UpsellBannerListener {
    fun onUpgradeClicked(source: String)
}
