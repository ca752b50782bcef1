package com.galrotra.galrotra.purchase

import com.galrotra.galrotra.inappbilling.Purchase
import com.galrotra.galrotra.inappbilling.SkuDetails

data class PurchaseDetails(
    val skuDetails: SkuDetails,
    val purchase: Purchase,
    val state: String?,
    val userUUID: String,
    val userEmail: String
) {
    /** The store's product id of what was bought. */
    val productId: String
        get() = skuDetails.sku

    /** A purchase is attributed only to a signed-in user. */
    val shouldSendUserAttributionEvent: Boolean
        get() = userUUID.isNotEmpty()

    // price converted from micros to whole currency units
    fun getPrice(): Double {
        // For example, 4990000 micros gives 4.99; the Double division keeps the fraction.
        return skuDetails.priceAmountMicros.toDouble() / 1000000
    }
}
