package com.galrotra.galrotra.purchase.upsells.data

/**
 * The promotional video an upsell plays: where it streams from.
 */
data class PromoVideoPlayerConfig(val videoUrl: String)
