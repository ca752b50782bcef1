/*
 * Models a purchase's paid tier and term as a parcelable sealed hierarchy, and builds the purchase
 * name from those two strings.
 */
package com.galrotra.purchase.core.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class KochavaPurchaseType(
    val productTier: String,
    open val productTerm: String,
) : Parcelable {
    @Parcelize
    object UNSUPPORTED : KochavaPurchaseType("", "")

    /**
     * The term comes from the caller, while the tier is fixed per subclass; for example,
     * Premium("annual") gives getPurchaseName() the value "purchase_premium_annual".
     */
    @Parcelize
    class Premium(
        override val productTerm: String,
    ) : KochavaPurchaseType(PREMIUM_PRODUCT_TIER, productTerm)

    @Parcelize
    class PremiumMultiState(
        override val productTerm: String,
    ) : KochavaPurchaseType(" $PREMIUM_MULTI_STATE_PRODUCT_TIER", productTerm)

    @Parcelize
    class Elite(
        override val productTerm: String,
    ) : KochavaPurchaseType(ELITE_PRODUCT_TIER, productTerm)

    /** The name the purchase event of this tier and term is sent under. */
    fun getPurchaseName(): String = "purchase_${productTier}_$productTerm"

    companion object {
        const val PREMIUM_PRODUCT_TIER = "premium"
        const val ELITE_PRODUCT_TIER = "elite"
        const val PREMIUM_MULTI_STATE_PRODUCT_TIER = "premium_multi_state"
    }
}
