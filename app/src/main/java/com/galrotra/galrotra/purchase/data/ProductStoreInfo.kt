package com.galrotra.galrotra.purchase.data

import androidx.annotation.ArrayRes
import com.galrotra.purchase.ProductTerm
import com.galrotra.purchase.Subscription
import java.time.Period

/**
 * One store entry of a product: its price and store sku, its term, the savings it is shown with,
 * its free trial period (ISO 8601, "P1W"), the membership level it buys, and the benefit lines its
 * plan tile lists (a string array).
 */
data class ProductStoreInfo(
    val price: String,
    val storeSku: String,
    val level: Subscription.Level,
    val term: ProductTerm? = null,
    val savings: String? = null,
    val isAutorenewable: Boolean = false,
    val trialPeriod: String? = null,
    val isMotorizedTrailPremium: Boolean = false,
    @ArrayRes val benefitStrings: Int? = null,
) {
    val sku: String
        get() = storeSku

    val freeTrialPeriod: String?
        get() = trialPeriod

    /** The free trial's length in days ("P1W" is 7), null without a trial. */
    val trialTermAmount: Int?
        get() = trialPeriod?.let { Period.parse(it).days }
}
