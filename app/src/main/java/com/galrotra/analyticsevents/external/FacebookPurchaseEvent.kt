package com.galrotra.analyticsevents.external

/**
 * What a purchase event hands the ad attribution service: the price paid, the product bought and
 * whether the purchase is attributed to the user at all.
 */
interface FacebookPurchaseEvent {
    val purchasePrice: Double
    val purchasedProductId: String
    val shouldSendUserAttributionEvent: Boolean
}

class FacebookPurchaseEventImpl(
    override val purchasePrice: Double,
    override val purchasedProductId: String,
    override val shouldSendUserAttributionEvent: Boolean,
) : FacebookPurchaseEvent
