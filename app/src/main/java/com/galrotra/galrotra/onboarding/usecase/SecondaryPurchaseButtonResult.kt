/*
 * Pairs the secondary button's text with its config; either may be null.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig

data class SecondaryPurchaseButtonResult(
    val text: String?,
    val config: SecondaryButtonConfig?
)
