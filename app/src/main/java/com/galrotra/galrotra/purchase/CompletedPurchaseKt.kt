/*
 * Builds the JSON body for a completed purchase: type is always "google", state is added only when
 * non-null, and the purchase fields are nested under "data".
 */
@file:JvmName("CompletedPurchaseKt")

package com.galrotra.galrotra.purchase

import com.google.gson.JsonObject

fun CompletedPurchase.toJson(): JsonObject {
    val json = JsonObject()
    json.addProperty("type", "google")

    if (state != null) {
        json.addProperty("state", state)
    }

    val data = JsonObject()
    data.addProperty("product_code", productCode)
    data.addProperty("package_name", packageName)
    data.addProperty("purchase_token", purchaseToken)
    data.addProperty("order_id", orderId)

    // The flag is sent as the string "true" and left out entirely when false.
    if (receiptUpload) {
        data.addProperty("receipt_upload", "true")
    }

    json.add("data", data)
    return json
}
