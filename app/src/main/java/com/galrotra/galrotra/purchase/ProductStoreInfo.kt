/*
 * Price and store product id, which Gson maps from the JSON keys "price" and "product_id".
 */
package com.galrotra.galrotra.purchase

import com.google.gson.annotations.SerializedName

data class ProductStoreInfo(
    @SerializedName("price")
    var price: String,
    @SerializedName("product_id")
    val sku: String
)
