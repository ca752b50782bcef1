package com.galrotra.galrotra.purchase.data

/**
 * The layouts the purchase screen can take; UNKNOWN leaves the screen its default one.
 */
enum class PurchaseTemplateType {
    UNKNOWN,
}
