/*
 * Holds a purchasable product's display text, extra info lines, a private type and its store
 * listings.
 */
package com.galrotra.galrotra.purchase

import com.galrotra.galrotra.utils.AppConstants

data class Product(
    val name: CharSequence,
    val description: String,
    private val type: AppConstants.ProductType,
    val additionalInfo: List<String>,
    val storeInfos: List<ProductStoreInfo>
)
