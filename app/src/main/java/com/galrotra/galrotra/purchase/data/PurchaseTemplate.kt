package com.galrotra.galrotra.purchase.data

/**
 * The layout the purchase screen shows its products in.
 */
data class PurchaseTemplate(val type: PurchaseTemplateType) {
    companion object {
        fun fromType(type: PurchaseTemplateType) = PurchaseTemplate(type)
    }
}
