package com.galrotra.galrotra.purchase

/**
 * A class that represents a completed purchase.
 */
data class CompletedPurchase(
    val purchaseToken: String,
    val state: String? = null,
    val productCode: String,
    val packageName: String,
    val orderId: String,
    val receiptUpload: Boolean = false
)
