package com.galrotra.purchase.core.domain

import androidx.annotation.StringRes

/** A benefit the products compare on, its title, and for each tier whether it includes it. */
data class ProductBenefit(@StringRes val title: Int, val tiers: List<TierBenefit>)

/** A tier's side of a [ProductBenefit]: whether the tier includes it. */
sealed class TierBenefit {
    abstract val included: Boolean
}

data class FreeBenefit(override val included: Boolean) : TierBenefit()

data class PremiumBenefit(override val included: Boolean) : TierBenefit()

data class EliteBenefit(override val included: Boolean) : TierBenefit()
