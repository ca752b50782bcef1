/*
 * Models a finished purchase for JSON serialization with Moshi, nesting the store details in a
 * params object under a type tag.
 */
package com.galrotra.purchase.core.domain

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class CompletedPurchase(
    val type: String,
    var state: String?,
    val data: CompletedPurchaseParams
) {
    /**
     * Builds the nested params from flat values; type defaults to "google", and both flags default
     * to false.
     */
    constructor(
        purchaseToken: String,
        state: String? = null,
        productCode: String,
        packageName: String,
        orderId: String,
        receiptUpload: Boolean = false,
        trialAutosubscribeEnabled: Boolean = false,
        type: String = "google",
    ) : this(
        type,
        state,
        CompletedPurchaseParams(
            purchaseToken,
            productCode,
            packageName,
            orderId,
            receiptUpload,
            trialAutosubscribeEnabled
        )
    )

    fun toJson(moshi: Moshi): String {
        val adapter = moshi.adapter(CompletedPurchase::class.java)
        return adapter.toJson(this)
    }
}
