package com.android.vending.billing

import org.json.JSONObject
import java.util.UUID

/**
 * Stand-in for Google Play's in-app billing service, which can't be had here: it answers unpaid.
 * It holds no purchases and lists no products, and every purchase flow ends cancelled, unless a
 * test's own call lists a product ([addProduct]) or lets the next purchase of a sku go through
 * ([approveNextPurchase]). Purchases it makes are kept until [reset].
 */
object InAppBillingService {
    const val RESULT_OK = 0
    const val RESULT_USER_CANCELED = 1

    private val products = mutableMapOf<String, String>()
    private val approved = mutableSetOf<String>()
    private val purchases = mutableMapOf<String, Pair<String, String>>()

    /** The store's listing (its JSON) of each of [skus] it has. */
    @Synchronized
    fun getSkuDetails(skus: List<String>): List<String> = skus.mapNotNull { products[it] }

    /** The purchases of [itemType] ("inapp" or "subs") held, as the store's JSON. */
    @Synchronized
    fun getPurchases(itemType: String): List<String> = purchases.values.filter { it.first == itemType }.map { it.second }

    /**
     * Buys [sku]: the purchase's JSON, or null (cancelled) unless a test approved this purchase.
     */
    @Synchronized
    fun buy(sku: String, itemType: String, developerPayload: String): String? {
        if (!approved.remove(sku)) return null
        val json = JSONObject()
            .put("orderId", "GPA.${UUID.randomUUID()}")
            .put("productId", sku)
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("purchaseTime", System.currentTimeMillis())
            .put("developerPayload", developerPayload)
            .put("autoRenewing", itemType == "subs")
            .toString()
        purchases[sku] = itemType to json
        return json
    }

    /** A test's own call: the store lists [sku] at [price]. */
    @Synchronized
    fun addProduct(sku: String, price: String, priceAmountMicros: Long) {
        products[sku] = JSONObject().put("productId", sku).put("price", price).put("price_amount_micros", priceAmountMicros).toString()
    }

    /** A test's own call: the next purchase of [sku] goes through. */
    @Synchronized
    fun approveNextPurchase(sku: String) {
        approved += sku
    }

    @Synchronized
    fun reset() {
        products.clear()
        approved.clear()
        purchases.clear()
    }
}
