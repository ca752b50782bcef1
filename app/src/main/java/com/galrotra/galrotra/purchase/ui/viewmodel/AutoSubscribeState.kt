package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.galrotra.purchase.data.Product

/**
 * The auto-subscribe page's choice: the product selected (none yet by default) and the free
 * trial period it is offered with, as the store writes it ("P1W").
 */
data class AutoSubscribeState(
    val selectedProduct: Product? = null,
    val freeTrialPeriod: String? = null,
)
