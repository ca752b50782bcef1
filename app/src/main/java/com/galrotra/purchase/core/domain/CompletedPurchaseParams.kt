package com.galrotra.purchase.core.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The store's receipt of a purchase, as the purchase endpoint takes it.
 */
@JsonClass(generateAdapter = true)
data class CompletedPurchaseParams(
    @Json(name = "purchase_token") val purchaseToken: String,
    @Json(name = "product_code") val productCode: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "order_id") val orderId: String,
    @Json(name = "receipt_upload") val receiptUpload: Boolean,
    @Json(name = "trial_autosubscribe_enabled") val trialAutosubscribeEnabled: Boolean,
)
