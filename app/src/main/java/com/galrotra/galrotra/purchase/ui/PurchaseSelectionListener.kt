package com.galrotra.galrotra.purchase.ui

/** What the plan picker reports: a plan chosen or bought, the terms or privacy asked for, the picker left. */
interface PurchaseSelectionListener {
    fun setSelectedSku(sku: String, indexInProduct: Int)

    fun purchaseSeletedSku()

    fun openTermsAndConditions()

    fun openPrivacyPolicy()

    fun exitPickYourPlan()
}
