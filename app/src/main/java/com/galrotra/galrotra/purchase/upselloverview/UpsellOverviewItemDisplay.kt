package com.galrotra.galrotra.purchase.upselloverview

/** An item of the upsell overview: its title (a string resource), where it has one. */
abstract class UpsellOverviewItemDisplay {
    abstract val title: Int?
}
