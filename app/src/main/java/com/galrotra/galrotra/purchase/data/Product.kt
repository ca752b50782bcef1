package com.galrotra.galrotra.purchase.data

import com.galrotra.purchase.Subscription

/**
 * A membership offered for sale: its card's tagline and benefits, its store entries (terms and
 * prices), the membership it buys, and whether it renews on its own.
 */
data class Product(
    val tagline: String,
    val benefits: List<String>,
    val productStoreInfos: List<ProductStoreInfo>,
    val subscriptionType: Subscription.Type,
    val isBestValueExperiment: Boolean = false,
    val isAutorenewable: Boolean = false,
) {
    /** The product's name as the plan tiles show it: its tagline. */
    val name: String
        get() = tagline

    val storeInfos: List<ProductStoreInfo>
        get() = productStoreInfos
}
